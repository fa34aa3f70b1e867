/*
 * Logs analytics when the interstitial appears and when it closes; on close, with or without an
 * error, it then runs completeAction.
 */
package xyz.fenvaria.messenger.activity.compose

import analytics.Analytics
import ads.AdPresenter

class ExitInterstitialAdCallback(
    private val completeAction: () -> Unit
): AdPresenter.AdCallback {
    override fun onAdShowed() {
        Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
    }

    override fun onAdClosed(adError: Boolean) {
        Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
        completeAction.invoke()
    }
}
