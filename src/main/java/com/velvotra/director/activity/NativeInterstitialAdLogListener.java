/*
 * Bench ad listener for the native interstitial test that logs shown, closed and failed-to-show
 * events with a NATIVE_INTERSTITIAL prefix.
 */
package com.velvotra.director.activity;

import benchad.BenchAdListener;

public class NativeInterstitialAdLogListener implements BenchAdListener {

    @Override
    public void onAdShown() {
        AdsDebugActivity.LOG.logDebug("NATIVE_INTERSTITIAL onAdShown");
    }

    @Override
    public void onAdClosed() {
        AdsDebugActivity.LOG.logDebug("NATIVE_INTERSTITIAL onAdClosed");
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.logDebug("NATIVE_INTERSTITIAL onAdFailedToShow");
    }
}
