package com.welvelix.social.main.ui.activity;

import ads.InterstitialHelper;

/**
 * Callback for the lite web enter interstitial; events ignored.
 */
public final class EnterAdListener implements InterstitialHelper.Callback {

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdShowed() {
    }
}
