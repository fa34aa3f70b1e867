/*
 * Base for app dialogs. Once the view exists, it paints the subclass-supplied top bar and the
 * status bar with the primary top-bar colour if the navigation-colour setting is on, then notifies
 * the subclass. It also lazily exposes a system-bars controller for the hosting window.
 */
package xyz.fenvaria.messenger.fragment

import android.view.View
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.common.util.AppUtils
import com.welvelix.message.common.SystemBarsController
import config.ConfigHolder
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

open class BaseAppDialogFragment : ThinkDialogFragment() {

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Built on first access; if the activity is null then, the cached value stays null for this
     * fragment.
     */
    private val mWindowInsetsHelper by lazy {
        activity?.let { SystemBarsController(it.window) }
    }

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
        val callback = ConfigHolder.mConfig.callback
        callback.isApplyTopBarWithPrimaryColor()
        // If the "Navigation Bar" option in the "Colors" are disabled, do not make any changes
        if (!Settings.needShowNavigationColor) return

        context?.let {
            updateTopBarBgColor(ContextCompat.getColor(it, R.color.top_bar_bg_primary))
        }
    }

    /**
     * onUpdateTopBarBgColor is called even when getTopBar returns null, so subclasses without a
     * top bar still receive the colour.
     */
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
