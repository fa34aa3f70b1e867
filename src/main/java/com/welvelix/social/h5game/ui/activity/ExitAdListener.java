package com.welvelix.social.h5game.ui.activity;

import yj.InterstitialAdHelper;

public final class ExitAdListener implements InterstitialAdHelper.AdCallback {

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdClosed() {
    }


}
