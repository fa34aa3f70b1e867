/*
 * Finishes the initial load by clearing the first-start preference and then opening the next
 * screen: the main page plus a splash ad on touchscreen devices, or the TV activity otherwise.
 */
package xyz.fenvaria.messenger.activity

import android.content.Intent

import config.ConfigHolder

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.TvUtils

internal class DatabaseSyncCoroutine(private val activity: InitialLoadActivity) {
    fun run() {
        // mark that we are done syncing and inserting the initial content.
        Settings.setValue(activity, activity.getString(R.string.pref_first_start), false)
        if (TvUtils.hasTouchscreen(activity)) {
            val messageCoreConfig = ConfigHolder.messageConfig
            messageCoreConfig.callback.startMainPage(activity)
            ConfigHolder.showSplashAd(activity, null)
        } else {
            activity.startActivity(Intent(activity, MessengerTvActivity::class.java))
        }
        // These run after either branch, so an interstitial is offered and the loading activity
        // closes whichever screen was started.
        activity.shownInterstitialAdIfNeeded()
        activity.finish()
    }

}
