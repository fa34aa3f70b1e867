/*
 * Receives the interstitial ad's shown and closed callbacks from AdsManager and does nothing with
 * either.
 */
package com.welvelix.social.h5game.ui.activity;

import com.velvotra.core.AdsManager;

public final class ExitAdListener implements AdsManager.InterstitialAdCallback {

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdClosed() {
    }


}
