/*
 * Reads Settings.mainColorSet on every call and paints the window and main-page views with it, so
 * each method can simply be run again after the color set changes. Views that only the main page
 * has are touched only when the activity is a MessengerActivity, so other activities get just the
 * bar colors.
 */
package xyz.fenvaria.messenger.activity.main

import android.app.Activity
import android.content.res.ColorStateList
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * Applies the user's main color set (Settings.mainColorSet) to the activity's bars and, on the
 * main page, to the toolbar, fab and drawer.
 */
class MainColorController(private val activity: Activity) {

    fun colorActivity() {
        val colors = Settings.mainColorSet
        activity.window.statusBarColor = colors.colorDark
        if (activity is MessengerActivity) {
            activity.toolbar.setBackgroundColor(colors.color)
            activity.fab.backgroundTintList = ColorStateList.valueOf(colors.colorAccent)
        }
    }

    fun configureGlobalColors() {
        if (activity is MessengerActivity) {
            val accent = ColorStateList.valueOf(Settings.mainColorSet.colorAccent)
            activity.navView.itemIconTintList = accent
        }
    }

    fun configureNavigationBarColor() {
        // The navigation bar keeps its default color unless Settings.needShowNavigationColor is
        // set.
        if (Settings.needShowNavigationColor) {
            activity.window.navigationBarColor = Settings.mainColorSet.colorDark
        }
    }
}
