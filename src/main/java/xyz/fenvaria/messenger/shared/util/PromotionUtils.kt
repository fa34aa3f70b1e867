/*
 * Decides whether to offer the trial upgrade, keeping a flag in the "app_config" preferences so it
 * is offered at most once.
 */
package xyz.fenvaria.messenger.shared.util

import account.pro.ProStatusManager
import android.content.Context
import com.welvelix.message.common.AppConfig

/**
 * Offers the free-trial upgrade once, to a user without pro who has had the app for a week.
 */
class PromotionUtils(private val context: Context) {

    fun checkPromotions(onTrialUpgrade: () -> Unit) {
        val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        // Pro users return without the flag being set, so the offer can still come later if pro
        // ends.
        if (prefs.getBoolean(KEY_TRIAL_OFFERED, false) || ProStatusManager.getInstance(context).isProActive) {
            return
        }
        val installTime = AppConfig.getInstallTime(context)
        // An install time of 0 or less never qualifies.
        if (installTime > 0 && System.currentTimeMillis() - installTime >= TRIAL_AFTER_MILLIS) {
            // The flag is saved before the callback runs, so the offer counts as made even if the
            // callback fails.
            prefs.edit().putBoolean(KEY_TRIAL_OFFERED, true).apply()
            onTrialUpgrade()
        }
    }

    companion object {
        private const val KEY_TRIAL_OFFERED = "promotion_trial_upgrade_offered"
        /**
         * 7 days is 604,800,000 ms.
         */
        private const val TRIAL_AFTER_MILLIS = 7L * 24 * 60 * 60 * 1000
    }
}
