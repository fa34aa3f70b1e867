/*
 * Bench ad listener for the native app-open test that logs shown, closed and failed-to-show events
 * with a NATIVE_APPOPEN prefix.
 */
package com.velvotra.director.activity;

import benchad.BenchAdListener;

public class NativeAppOpenAdListener implements BenchAdListener {

    @Override
    public void onAdShown() {
        AdsDebugActivity.LOG.logDebug("NATIVE_APPOPEN onAdShown");
    }

    @Override
    public void onAdClosed() {
        AdsDebugActivity.LOG.logDebug("NATIVE_APPOPEN onAdClosed");
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.logDebug("NATIVE_APPOPEN onAdFailedToShow");
    }
}
