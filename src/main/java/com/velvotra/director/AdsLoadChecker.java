package com.velvotra.director;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads3.AdDirector;

import com.velvotra.core.model.AdType;

import account.pro.ProStatusManager;

import com.welvelix.common.util.AppUtils;

import vpn.VpnChecker;

import remoteconfig.RemoteConfigManager;

import xyz.fenvaria.messenger.application.AdsAppDelegate;

public final class AdsLoadChecker implements AdDirector {
    public final Application application;

    public AdsLoadChecker(Application application) {
        this.application = application;
    }

    /**
     * Checks run in order and the first failing one returns false: local config flag, remote
     * global switch, VPN checks, then pro status last. A missing preferences file counts as
     * enabled.
     */
    public final boolean shouldLoadAd() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if (!(sharedPreferences == null || sharedPreferences.getBoolean("is_ads_enabled", true))) {
            AdsManager.managerLogger.d("Ad is not enabled by config host, should not load");
            return false;
        }

        // 远控全局推广广告开关
        if (!RemoteConfigManager.getInstance().getBooleanRaw("IsAdEnabled", true)) {
            AdsManager.managerLogger.d("Ad is not enabled by remote config globally, should not load");
            return false;
        }

        // VPN 不投广告
        if (RemoteConfigManager.getInstance().getBooleanRaw("VpnDisableAds", false)) {
            if (AppUtils.isVpn(application)) {
                AdsManager.managerLogger.d("Is vpn, should not load ad");
                return false;
            }
        }
        if (VpnChecker.isVpn(AppUtils.getActiveNetworkName(application))) {
            AdsManager.managerLogger.d("Is vpn, should not load ad");
            return false;
        }

        // 如果是已经购买，则不展示，这个放在最后的判断
        ProStatusManager proStatusManager = ProStatusManager.getInstance(((AdsAppDelegate.AdsCallback) AdsManager.callback).getAppDelegate().mContext);
        if (!proStatusManager.isProActive()) {
            // Reads the local flag again so it is current at the final decision. Pro users never
            // load ads.
            sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            return sharedPreferences == null || sharedPreferences.getBoolean("is_ads_enabled", true);
        }

        return false;

    }

    /**
     * Delegates to AdsManager, passing the string argument through unchanged.
     */
    public final boolean loadAd(AdType adType, String s) {
        return AdsManager.loadAdForType(application, adType, s);
    }
}
