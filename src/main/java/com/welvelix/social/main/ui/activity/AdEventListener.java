package com.welvelix.social.main.ui.activity;

import ads.InterstitialHelper;

/**
 * Callback for the usage-report interstitial; both events are ignored.
 */
public final class AdEventListener implements InterstitialHelper.Callback {
    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdShowed() {
    }
}
