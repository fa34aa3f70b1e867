/*
 * Interstitial listener that only writes info lines to AdsDebugActivity's logger when an ad shows
 * or fails to show; the failure log omits the ad unit id.
 */
package com.velvotra.director;

import com.velvotra.core.AdCore;

public class InterstitialAdCallback implements AdCore.InterstitialAdListener {
    public InterstitialAdCallback(AdsDebugActivity activity) {
    }

    @Override
    public void onAdFailedToShow(String adUnitId) {
        AdsDebugActivity.log.info("onAdFailedToShow interstitial ad");
    }

    @Override
    public void onAdShowed() {
        AdsDebugActivity.log.info("onAdShowed interstitial ad");
    }
}
