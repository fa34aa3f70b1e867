/*
 * Interstitial ad callback that ignores both the shown and closed events, for callers that need
 * neither.
 */
package com.welvelix.social.main.ui.activity;

import com.velvotra.core.AdsManager;

public final class EmptyAdListener implements AdsManager.InterstitialAdCallback {
    @Override
    public void onAdShowed() {
        // do nothing
    }

    @Override
    public void onAdClosed() {
        // do nothing
    }
}
