/*
 * An AdPresenter callback that sends ACT_ShowInterstitial when the ad shows and
 * ACT_InterstitialDone when it closes, whatever adTracked holds.
 */
package xyz.fenvaria.messenger.activity

import ads.AdPresenter
import analytics.Analytics

/**
 * Logs only the shown and closed events and takes no follow-up action after the ad.
 */
class EnterInterstitialAdCallback : AdPresenter.AdCallback {
    override fun onAdClosed(adTracked: Boolean) {
        Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
    }

    override fun onAdShowed() {
        Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
    }

}
