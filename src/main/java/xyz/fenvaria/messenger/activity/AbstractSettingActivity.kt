/*
 * A shared base for settings screens: it inflates the setting layout, hands the base class its top
 * container, and tints the toolbar title, icon and status bar icons by bar mode. On resume it asks
 * for a toolbar recolor based on the navigation color setting, and each color hook picks its own
 * status bar appearance.
 */
package xyz.fenvaria.messenger.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import config.ConfigHolder
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme

abstract class AbstractSettingActivity : BaseAppActivity() {

    /**
     * Read these only after setContentView in onCreate, because lazy keeps whatever findViewById
     * returns on first access.
     */
    val toolbarTitle by lazy { findViewById<TextView>(R.id.tv_setting_title) }
    val toolbarIcon by lazy { findViewById<ImageView>(R.id.iv_setting_icon) }
    private val vTopBar by lazy { findViewById<View>(R.id.ll_top_container) }

    override val topBar: View
        get() = vTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        Log.d("SettingsActivity", "onCreate: ")
    }

    override fun onResume() {
        super.onResume()
        // The result is not used; the navigation color setting decides the toolbar color
        ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()
        updateToolBarColor(Settings.needShowNavigationColor)
    }

    override fun onUpdateToolBarBgColor(color: Int) {
        super.onUpdateToolBarBgColor(color)
        // In night mode the helper's appearance is restored, unless the theme is ALWAYS_LIGHT,
        // which gets light-status-bar styling (dark icons) as in day mode.
        val isNightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (isNightMode && Settings.baseTheme != BaseTheme.ALWAYS_LIGHT) {
            getWindowInsetHelper().restoreAppearance()
        } else {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }

        toolbarIcon.setColorFilter( getColor(R.color.default_color))
        toolbarTitle.setTextColor( getColor(R.color.default_color))
    }

    /**
     * On a colored top bar, white title and icon keep them visible.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        getWindowInsetHelper().restoreAppearance()
        toolbarIcon.setColorFilter(Color.WHITE)
        toolbarTitle.setTextColor(Color.WHITE)
    }
}
