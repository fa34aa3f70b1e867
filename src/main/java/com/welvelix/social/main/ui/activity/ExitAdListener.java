/*
 * Ignores both interstitial ad events; WebViewActivity passes it for the ad shown on back.
 */
package com.welvelix.social.main.ui.activity;

import com.velvotra.core.AdsManager;

public final class ExitAdListener implements AdsManager.InterstitialAdCallback {
    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdShowed() {
    }
}
