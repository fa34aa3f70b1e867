/*
 * Logs an analytics event when an interstitial ad shows and another when it closes; the closed
 * flag is not read.
 */
package com.welvelix.ui.activity;

import ads.AdPresenter;
import analytics.Analytics;

public final class InterstitialAdEventListener implements AdPresenter.AdCallback {
    @Override
    public final void onAdShowed() {
        Analytics.getInstance().logEvent("ACT_ShowInterstitial", null);
    }

    @Override
    public final void onAdClosed(boolean flag) {
        Analytics.getInstance().logEvent("ACT_InterstitialDone", null);
    }
}
