/*
 * Reports interstitial ad display and close to analytics, and onAdClosed sends the same event
 * whatever the show flag holds.
 */
package xyz.fenvaria.messenger.fragment.message

import ads.AdPresenter
import analytics.Analytics

class InterstitialAdCallback : AdPresenter.AdCallback {

    override fun onAdShowed() {
        Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
    }

    override fun onAdClosed(show: Boolean) {
        Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
    }

}
