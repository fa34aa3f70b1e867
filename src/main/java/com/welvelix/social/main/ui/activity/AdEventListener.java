/*
 * Ignores both interstitial ad events; StartCountActivity passes it for the usage-report ad on
 * back.
 */
package com.welvelix.social.main.ui.activity;

import com.velvotra.core.AdsManager;

public final class AdEventListener implements AdsManager.InterstitialAdCallback {
    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdShowed() {
    }
}
