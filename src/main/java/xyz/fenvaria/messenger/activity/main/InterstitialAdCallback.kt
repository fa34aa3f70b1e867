package xyz.fenvaria.messenger.activity.main

import ads.AdPresenter
import analytics.Analytics

/**
 * completeAction runs on show, and again on close only if not skipped.
 */
class InterstitialAdCallback(private val completeAction: () -> Unit) : AdPresenter.AdCallback {
    override fun onAdShowed() {
        Analytics.getInstance().logEvent("ACT_ShowInterstitial", null)
        completeAction.invoke()
    }

    override fun onAdClosed(skipped: Boolean) {
        Analytics.getInstance().logEvent("ACT_InterstitialDone", null)

        // completeAction may run twice, once when the ad shows and again on a close that wasn't
        // skipped.
        if (!skipped) {
            completeAction.invoke()
        }
    }
}
