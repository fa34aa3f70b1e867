/*
 * Logs the search exit interstitial's show and close events and, once it closes, dismisses the
 * search dialog.
 */
package xyz.fenvaria.messenger.fragment

import androidx.fragment.app.FragmentActivity
import ads.AdPresenter
import analytics.Analytics

class SearchExitInterstitialAdCallback(
    private val activity: FragmentActivity,
    private val fragment: SearchFragment
) : AdPresenter.AdCallback {

    override fun onAdClosed(isSuccess: Boolean) {
        // The done event is logged on every close, before the checks below and regardless of them.
        Analytics.getInstance().logEvent("ACT_InterstitialDone", null)
        // The dialog is dismissed only while the activity is alive and the fragment still added,
        // whatever isSuccess is.
        if (!activity.isFinishing && !activity.isDestroyed && fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onAdShowed() {
        Analytics.getInstance().logEvent("ACT_ShowInterstitial", null)
    }
}
