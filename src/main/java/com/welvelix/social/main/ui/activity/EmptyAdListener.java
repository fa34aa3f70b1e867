package com.welvelix.social.main.ui.activity;

import ads.InterstitialAdHelper;

/**
 * An ad callback that ignores both events.
 */
public final class EmptyAdListener implements InterstitialAdHelper.AdCallback {
    @Override
    public void onAdShowed() {
        // do nothing
    }

    @Override
    public void onAdClosed() {
        // do nothing
    }
}
