/*
 * Interstitial show callback that only writes a debug line to the shared AdsDebugActivity log for
 * success or failure.
 */
package com.velvotra.director.activity;

import com.velvotra.core.AdsManager;

public class InterstitialAdLogListener implements AdsManager.InterstitialAdCallback {

    @Override
    public void onAdShowed() {
        AdsDebugActivity.LOG.logDebug("onAdShowed interstitial ad");
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.logDebug("onAdFailedToShow interstitial ad");
    }
}
