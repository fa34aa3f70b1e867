/*
 * Bench ad listener that logs Pangle app-open shown, closed and failed-to-show events to the
 * shared debug log, and does nothing else.
 */
package com.velvotra.director.activity;

import benchad.BenchAdListener;

public class PangleAppOpenAdListener implements BenchAdListener {

    @Override
    public void onAdShown() {
        AdsDebugActivity.LOG.logDebug("Pangle AppOpen onAdShown");
    }

    @Override
    public void onAdClosed() {
        AdsDebugActivity.LOG.logDebug("Pangle AppOpen onAdClosed");

    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.logDebug("Pangle AppOpen onAdFailedToShow");
    }
}
