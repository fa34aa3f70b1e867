/*
 * Gives SafeDialogFragment subclasses the same top-bar colouring and lazy system-bars controller
 * as the dialog base. After the view is created, the primary colour is applied to the top bar and
 * status bar when the navigation-colour setting allows it, and subclasses are told the colour.
 */
package xyz.fenvaria.messenger.fragment

import android.view.View
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog.SafeDialogFragment
import com.welvelix.common.util.AppUtils
import com.welvelix.message.common.SystemBarsController
import config.ConfigHolder
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * 这个类完成这类功能：
 * 1. 包装对 [SystemBarsController] 的使用。
 * 2. 封装对 [getTopBar] 的使用
 */
open class BaseAppFragment : SafeDialogFragment() {

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private val mWindowInsetsHelper by lazy {
        activity?.let { SystemBarsController(it.window) }
    }

    /**
     * With the default null neither a bar nor the status bar is recoloured, but
     * onUpdateTopBarBgColor still fires.
     */
    open fun getTopBar(): View? {
        return null
    }

    open fun onUpdateTopBarBgColor(color: Int) {}

    val windowInsetHelper: SystemBarsController?
        get() = mWindowInsetsHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTopBarWithPrimaryColor()
    }

    private fun applyTopBarWithPrimaryColor() {
        val config = ConfigHolder.mConfig
        config.callback.isApplyTopBarWithPrimaryColor()
        // If the "Navigation Bar" option in the "Colors" are disabled, do not make any changes
        if (!Settings.needShowNavigationColor) return

        // Without a context no colour is applied and the subclass callback is not called.
        context?.let {
            updateTopBarBgColor(ContextCompat.getColor(it, R.color.top_bar_bg_primary))
        }
    }

    private fun updateTopBarBgColor(color: Int) {
        getTopBar()?.let { topBar ->
            // 修改状态栏颜色，保持和顶栏背景色一致
            activity?.let {
                AppUtils.setStatusBarColor(it.window, color)
            }

            topBar.setBackgroundColor(color)
        }

        // 回调，支图子类重新实现一些图标颜色的变化
        onUpdateTopBarBgColor(color)
    }
}
