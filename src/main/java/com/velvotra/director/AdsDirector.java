package com.velvotra.director;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import ads.segment.AdSegment;
import ads.segment.AdSegmentsController;

import app.ads.tasks.AdsUnitIdsConfig;
import app.ads3.AdsConfig;
import app.concurrent.ThLogger;
import app.ump.ConsentCallback;
import app.ump.UmpManager;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import config.ConfigHolder;
import config.ConfigKey;

import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;

/** The ad director's entry points used by the screens. */
public final class AdsDirector {

    public static final ThLogger managerLogger = new ThLogger("AdsDirector");

    /** Set by AdsAppDelegate.onCreate. */
    public static Application application;
    public static Callback callback;
    /** Stays null; AdsAppDelegate.onCreate refuses to run when one is present. */
    public static Object pendingInitializer;
    public static String advertisingId;
    /** The mediation the ads were set up with; refreshes keep only configs of the same one. */
    public static String currentMediation;
    /** Set once the one-time setup of onRemoteConfigReady is done. */
    public static boolean initialized;
    /** Registered with the core AdsManager at setup; it keeps the listener's default (empty) handlers. */
    public static final AdsManager.AdEventListener adsEventListener = new AdsManager.AdEventListener() {
    };
    /** Placements that may not load ads, from remote config "ads_DisabledScenes". */
    public static final Set<String> disabledScenes = new HashSet<>();

    /** The host app's object that hears from the director (AdsAppDelegate.AdsCallback). */
    public interface Callback {
    }

    /** The ad unit ids: remote config "ads_UnitIds" when present, else the host app's defaults. */
    public static AdsUnitIdsConfig getAdsUnitIdsConfig(Context context) {
        ConfigObject remote = RemoteConfigManager.getInstance().evaluateObject(new ConfigKey("ads", new String[]{"UnitIds"}));
        if (remote != null) {
            return AdsUnitIdsConfig.fromJson(remote);
        }
        return ConfigHolder.getCoreConfig().getCallback().getAppComponent();
    }

    public static AdsConfig buildAdsConfig(AdsUnitIdsConfig ids) {
        String appOpenFallback = ids.appOpenAdmobFallback == null || ids.appOpenAdmobFallback.length == 0
                ? null : ids.appOpenAdmobFallback[0];
        return new AdsConfig(ids.interstitial, ids.rewarded, ids.nativeAd, ids.banner, ids.appOpen,
                appOpenFallback, ids.appOpenAdmobAlwaysFallback, null, ids.rewardedInterstitial,
                false, 0, false, false, false, ids.bannerOfScene, ids.mediationAppId, Collections.emptySet());
    }

    /** The segment's unit ids, where it has them, take the place of the base config's. */
    public static AdsConfig mergeConfig(AdsConfig base, AdSegment segment) {
        if (segment == null) {
            return base;
        }
        return new AdsConfig(pick(segment.interstitial, base.interstitialAdUnitId), base.rewardedAdUnitId,
                pick(segment.nativeAd, base.nativeAdUnitId), pick(segment.banner, base.bannerAdUnitId),
                pick(segment.appOpen, base.appOpenAdUnitId),
                pick(segment.appOpenAdmobFallback, base.appOpenAdUnitIdAdmobFallback),
                segment.appOpenAdmobAlwaysFallback, base.backToFrontActivityClass,
                base.rewardedInterstitialAdUnitId, base.backgroundLoading, base.retryInterval, base.mute,
                base.disableBackupAdLoading, base.disableAutoAdLoading, base.bannerAdSceneToAdUnit,
                base.mediationAppId, base.testDeviceIds);
    }

    private static String pick(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public static void prepareScenes() {
        disabledScenes.clear();
        String[] scenes = RemoteConfigManager.getInstance().evaluateStringArray(
                new ConfigKey("ads", new String[]{"DisabledScenes"}), null);
        if (scenes != null) {
            Collections.addAll(disabledScenes, scenes);
        }
    }

    public static void prepareNativeAds() {
        managerLogger.logDebug("prepareNativeAds");
    }

    public static void prepareRewardedAds() {
        managerLogger.logDebug("prepareRewardedAds");
    }

    public static void notifyConfigLoaded() {
        managerLogger.logDebug("Ads config loaded");
    }

    /** A placement may load an ad unless remote config disabled its scene. */
    public static boolean loadAdForType(Application application, AdType adType, String scene) {
        return scene == null || !disabledScenes.contains(scene);
    }

    /** Rebuilds the ads config with the new segment's unit ids when the eCPM segment changes. */
    public static final class SegmentCallback implements SegmentChangeHandler {
        public final Context context;

        public SegmentCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSegmentChanged(AdSegment oldSegment, AdSegment newSegment) {
            AdsConfig config = buildAdsConfig(getAdsUnitIdsConfig(context));
            AdsManager.getInstance().setAdConfig(mergeConfig(config, newSegment));
        }
    }

    /**
     * Hands an activity to the ads manager, which holds the first one it is given for ads that need
     * an activity. The ads debug screen, the only caller, passes null as the second argument.
     */
    public static void attach(Activity activity, Object unused) {
        AdsManager.getInstance().setHeldActivity(activity);
    }

    /** Runs the UMP consent flow for this activity; the callback hears when it is done. */
    public static void requestConsent(Activity activity, ConsentCallback callback) {
        UmpManager.handleUmp(activity, callback);
    }

    /**
     * Hears when AdSegmentsController moves to another eCPM segment (null when none matches), so
     * the ads config can be rebuilt with the new segment's overrides.
     */
    public interface SegmentChangeHandler extends AdSegmentsController.SegmentListener {
        void onSegmentChanged(AdSegment oldSegment, AdSegment newSegment);
    }
}
