package com.welvelix.social.main.ui.activity;

import ads.InterstitialHelper;

/**
 * Callback for the lite web exit interstitial; events ignored.
 */
public final class ExitAdListener implements InterstitialHelper.Callback {
    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdShowed() {
    }
}
