/*
 * Gives the banner helper the placeholder layout for the auto-reply settings bottom banner and
 * decides from a remote config flag whether it may show.
 */
package com.welvelix.ui.activity;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.utils.BannerAdHelper;

import remoteconfig.RemoteConfigManager;

public final class AutoReplyBannerAdCallback implements BannerAdHelper.BannerAdLoadAndShowCallback {

    @Override
    public final void onNoNeedToLoadAd() {
    }

    @Override
    public final int getPlaceholderLayoutResId() {
        return R.layout.view_edit_banner_placeholder;
    }

    @Override
    public final boolean isShouldShowAdWithExternalCustomCheck() {
        // The second argument, false, is the default value passed with the flag name.
        return RemoteConfigManager.getInstance().getBoolean("app_AutoReplySettingsBottomBannerAdEnabled", false);
    }
}
