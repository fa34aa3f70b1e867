/*
 * Styles activity windows from the chosen colours, forcing black bars in the black theme at night.
 * It also builds intents and recents-task entries. LANDING_ACTIVITY names the entry screen by
 * package and class name, for use with buildForComponent.
 */
package xyz.fenvaria.messenger.shared.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import xyz.fenvaria.messenger.BuildConfig
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme

/**
 * Window colours and task entries of the activities.
 */
object ActivityUtils {

    /** The activity the app starts at. */
    @JvmField
    val LANDING_ACTIVITY = ComponentName(BuildConfig.LIBRARY_PACKAGE_NAME, "xyz.fenvaria.messenger.activity.LandingActivity")

    fun buildForComponent(component: ComponentName): Intent = Intent().setComponent(component)

    fun setStatusBarColor(activity: Activity?, color: Int) = setStatusBarColor(activity, color, color)

    /** Colours the status bar; its icons turn dark when the bar beside it (toolbarColor) is light. */
    fun setStatusBarColor(activity: Activity?, color: Int, toolbarColor: Int) {
        val window = activity?.window ?: return
        window.statusBarColor = possiblyOverrideColorSelection(activity, color)
        // Icon contrast follows the toolbar colour, not the bar colour. A luminance above 0.5,
        // such as white at 1.0, asks for dark icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(possiblyOverrideColorSelection(activity, toolbarColor)) > 0.5
    }

    fun setTaskDescription(activity: Activity) {
        // Uses the activity title, or empty text when there is none, with the main theme colour.
        setTaskDescription(activity, activity.title?.toString() ?: "", Settings.mainColorSet.color)
    }

    fun setTaskDescription(activity: Activity, title: String, color: Int) {
        // The colour is rebuilt from red, green and blue only, so alpha is dropped: 0x80FF0000
        // becomes 0xFFFF0000, an opaque task colour.
        activity.setTaskDescription(ActivityManager.TaskDescription(title, null, Color.rgb(Color.red(color), Color.green(color), Color.blue(color))))
    }

    /** With the black theme at night, bars are black whatever colour was chosen. */
    fun possiblyOverrideColorSelection(activity: Activity, color: Int): Int =
        if (Settings.baseTheme == BaseTheme.BLACK && Settings.isCurrentlyDarkTheme(activity)) Color.BLACK else color
}
