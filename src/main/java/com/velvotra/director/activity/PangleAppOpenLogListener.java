/*
 * Bench ad listener that writes the same three Pangle app-open debug messages as
 * PangleAppOpenAdListener, with no other effect.
 */
package com.velvotra.director.activity;

import benchad.BenchAdListener;

public class PangleAppOpenLogListener implements BenchAdListener {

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
