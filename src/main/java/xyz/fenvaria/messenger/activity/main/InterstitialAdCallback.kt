package xyz.fenvaria.messenger.activity.main

import ads.AdPresenter
import analytics.Analytics

/**
 * completeAction runs once: on show, or on close when the ad never showed.
 */
class InterstitialAdCallback(private val completeAction: () -> Unit) : AdPresenter.AdCallback {
    override fun onAdShowed() {
        Analytics.getInstance().logEvent("ACT_ShowInterstitial", null)
        completeAction.invoke()
    }

    override fun onAdClosed(skipped: Boolean) {
        Analytics.getInstance().logEvent("ACT_InterstitialDone", null)

        // AdPresenter passes true here only after onAdShowed, which has run completeAction
        // already.
        if (!skipped) {
            completeAction.invoke()
        }
    }
}
