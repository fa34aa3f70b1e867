/*
 * Links the host app, remote config and the core AdsManager. It builds an AdsConfig from remote or
 * default unit ids, overlays eCPM segment overrides when the segment changes, filters placements
 * by disabled scenes, and runs the UMP consent step before ads load. All state sits in public
 * static fields shared across the process without synchronization. Until prepareScenes runs,
 * disabledScenes is empty and every scene may load. requestConsent either starts loading at once
 * or hands off to UmpManager.handleUmp.
 */
package com.velvotra.director;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ads.segment.AdSegment;
import ads.segment.AdSegmentsController;

import analytics.Analytics;

import app.ads.tasks.AdsUnitIdsConfig;
import app.ads.tasks.FlagPair;
import app.ads3.AdsConfig;
import app.concurrent.ThLogger;
import app.ump.ConsentCallback;
import app.ump.UmpManager;
import app.util.AndroidUtils;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.velvotra.core.ump.UmpConsentStatus;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import config.ConfigHolder;
import config.ConfigKey;

import remoteconfig.ConfigArray;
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
    /**
     * requestConsent matches this against UmpTest entries; a null or empty value skips that
     * lookup.
     */
    public static String advertisingId;
    /** The mediation the ads were set up with; refreshes keep only configs of the same one. */
    public static String currentMediation;
    /** Set once the one-time setup of onRemoteConfigReady is done. */
    public static boolean initialized;
    /** Registered with the core AdsManager at setup; it keeps the listener's default (empty) handlers. */
    public static final AdsManager.AdEventListener adsEventListener = new AdsManager.AdEventListener() {
    };
    /** Set when a first (or update) consent pass starts, so its complete event is logged once. */
    public static boolean firstHandlePending;
    public static boolean updateHandlePending;
    /** Placements that may not load ads, from remote config "ads_DisabledScenes". */
    public static final Set<String> disabledScenes = new HashSet<>();

    /** The host app's object that hears from the director (AdsAppDelegate.AdsCallback). */
    public interface Callback {
    }

    /** The ad unit ids: remote config "ads_UnitIds" when present, else the host app's defaults. */
    public static AdsUnitIdsConfig getAdsUnitIdsConfig(Context context) {
        // A remote object present under ads/UnitIds replaces the host defaults entirely; its
        // fields are not merged with them.
        ConfigObject remote = RemoteConfigManager.getInstance().evaluateObject(new ConfigKey("ads", new String[]{"UnitIds"}));
        if (remote != null) {
            return AdsUnitIdsConfig.fromJson(remote);
        }
        // Host defaults come from the core config's callback and are used only when remote config
        // has no such object.
        return ConfigHolder.getCoreConfig().getCallback().getAppComponent();
    }

    public static AdsConfig buildAdsConfig(AdsUnitIdsConfig ids) {
        // Only the first AdMob fallback id is used, so {"a","b"} yields "a"; a null or empty array
        // gives null.
        String appOpenFallback = ids.appOpenAdmobFallback == null || ids.appOpenAdmobFallback.length == 0
                ? null : ids.appOpenAdmobFallback[0];
        // Every argument not taken from ids is fixed here: no back-to-front activity class, a
        // retry interval of 1000, the background-loading, mute and two disable switches all false,
        // and no test devices.
        return new AdsConfig(ids.interstitial, ids.rewarded, ids.nativeAd, ids.banner, ids.appOpen,
                appOpenFallback, ids.appOpenAdmobAlwaysFallback, null, ids.rewardedInterstitial,
                false, 1000, false, false, false, ids.bannerOfScene, ids.mediationAppId, Collections.emptySet());
    }

    /** The segment's unit ids, where it has them, take the place of the base config's. */
    public static AdsConfig mergeConfig(AdsConfig base, AdSegment segment) {
        // With no segment, the base config object itself is returned, not a copy.
        if (segment == null) {
            return base;
        }
        // Only the interstitial, native, banner and app-open ids and the AdMob fallback can be
        // overridden; rewarded, rewarded-interstitial and the other settings always come from
        // base. appOpenAdmobAlwaysFallback is taken from the segment unconditionally, even when
        // the segment left its ids empty.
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
        // Null and empty both count as missing: pick("", "x") and pick(null, "x") give "x", while
        // pick("y", "x") gives "y".
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public static void prepareScenes() {
        // The set is cleared first, so a scene dropped from remote config is enabled again on the
        // next call; a missing key leaves the set empty and allows every scene.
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
        // A null scene is always allowed. With "main" disabled, scene "main" gives false and
        // "other" gives true; the application and ad type are not consulted.
        return scene == null || !disabledScenes.contains(scene);
    }

    /** The parameters of the th_ump_* handle events: the consent status at the time. */
    public static HashMap<String, Object> buildUmpParams(Context context) {
        // A fresh map is built on each call, so callers may add keys; the status is stored by its
        // enum name, such as "Obtained".
        HashMap<String, Object> params = new HashMap<>();
        params.put("consent_status", UmpManager.getConsentStatus2(context).getName());
        return params;
    }

    /** Rebuilds the ads config with the new segment's unit ids when the eCPM segment changes. */
    public static final class SegmentCallback implements SegmentChangeHandler {
        public final Context context;

        public SegmentCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSegmentChanged(AdSegment oldSegment, AdSegment newSegment) {
            // The ids are read again on every change, so newer remote ids are picked up before the
            // new segment's overrides apply; a null newSegment gives the plain config.
            AdsConfig config = buildAdsConfig(getAdsUnitIdsConfig(context));
            AdsManager.getInstance().setAdConfig(mergeConfig(config, newSegment));
        }
    }

    /**
     * Hands an activity to the ads manager, which holds the first one it is given for ads that need
     * an activity. The ads debug screen, the only caller, passes null as the second argument.
     */
    public static void attach(Activity activity, Object unused) {
        // Only the activity is forwarded; the second argument is not read.
        AdsManager.getInstance().setHeldActivity(activity);
    }

    /**
     * Runs the UMP consent flow for this activity; the callback hears when it is done and ads start
     * loading (case 2 of the R8 dispatcher app.ads3.ActionRunnable).
     */
    public static void requestConsent(Activity activity, ConsentCallback consentCallback) {
        // Stays null unless the current gaid matches an entry in the "UmpTest" remote
        // config array; null means the device defaults apply.
        FlagPair test1UmpFlagPair = null;
        ThLogger thLogger2 = managerLogger;
        String gaid = advertisingId;
        // A null gaid and an empty gaid both skip the lookup, but only the null case is
        // logged.
        if (gaid == null) {
            thLogger2.logDebug("Gaid is null, don't get ump test data");
        } else if (!TextUtils.isEmpty(gaid)) {
            RemoteConfigManager instance = RemoteConfigManager.getInstance();
            // The raw key builder turns "UmpTest" into the full remote key before the array is
            // read; a missing array skips the loop.
            ConfigArray jsonArray = instance.getJsonArray(instance.buildRawKey("UmpTest"));
            if (jsonArray != null) {
                // Only the first entry whose "gaid" matches is used; later duplicates are
                // ignored.
                for (int i = 0; i < jsonArray.length(); i++) {
                    ConfigObject optJSONObject = jsonArray.getObject(i);
                    // Null entries are skipped, and calling equals on the known gaid means an
                    // entry with no "gaid" value never matches.
                    if (optJSONObject != null && gaid.equals(optJSONObject.getString("gaid"))) {
                        test1UmpFlagPair = new FlagPair(false, false);
                        // debug_eea_enabled defaults to false and ump_enabled defaults to
                        // true when the keys are absent.
                        test1UmpFlagPair.second = optJSONObject.getBoolean("debug_eea_enabled", false);
                        test1UmpFlagPair.first = optJSONObject.getBoolean("ump_enabled", true);
                        break;
                    }
                }
            }
        }
        // Debug mode is turned on only by a matching test entry with debug_eea_enabled
        // set.
        UmpManager.debugMode = test1UmpFlagPair != null && test1UmpFlagPair.second;
        // A matching test entry overrides the device check: its ump_enabled decides;
        // without one, AndroidUtils.shouldRequestUmp decides.
        if ((test1UmpFlagPair != null ? !test1UmpFlagPair.first : !AndroidUtils.shouldRequestUmp(activity))) {
            // Taken when a matching entry has ump_enabled false, or when there is no entry and
            // shouldRequestUmp returns false for this device.
            thLogger2.logDebug("umpEnabled not enabled, just call callback.onNetworkRequestComplete and callback.onComplete");
            // The caller is told completion at once even though a UMP request is still
            // started below for the activity, and ad loading begins without waiting for
            // it.
            if (consentCallback != null) {
                consentCallback.onNetworkRequestComplete();
                consentCallback.onComplete();
            }
            // The R8 lambdas that got an ActivityConsentCallback here are not in the tree: the
            // request only refreshes the cached consent status.
            UmpManager.requestUmp(activity, null, null);
            // No consent is asked for here: the SDK starts (once) with the loading.
            if (!AdsManager.getInstance().hasConsent) {
                AdsManager.getInstance().startSdk();
            }
            // The activity is handed over before loading starts, so loads that need an activity
            // have one; the manager keeps the first activity it gets.
            AdsManager.getInstance().setHeldActivity(activity);
            AdsManager.getInstance().startLoading();
            // Returning here skips the th_ump_config write and the start event below.
            return;
        }
        // Persisted so code reading "th_ump_config" sees the remote value; it defaults to
        // true when the remote key is missing.
        boolean useLastConsentStatusEnabled = RemoteConfigManager.getInstance().getBoolean("UmpUseLastConsentStatusEnabled", true);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("use_last_consent_status_enabled", useLastConsentStatusEnabled);
            edit.apply();
        }
        // Captured before handleUmp so the start event and the callback both reflect the
        // status from before this request.
        boolean statusUnknown = UmpManager.getConsentStatus2(activity) == UmpConsentStatus.Unknown;
        // For example, Unknown logs th_ump_request_start while Obtained or Required does not; the
        // same flag is passed on to the callback.
        if (statusUnknown) {
            Analytics.getInstance().sendEvent("th_ump_request_start", null);
        }
        // Completion is reported through UmpConsentCallback, which receives the caller's callback,
        // the activity and the earlier status flag.
        UmpManager.handleUmp(activity, new UmpConsentCallback(consentCallback, activity, statusUnknown));
    }

    /**
     * Hears when AdSegmentsController moves to another eCPM segment (null when none matches), so
     * the ads config can be rebuilt with the new segment's overrides.
     */
    public interface SegmentChangeHandler extends AdSegmentsController.SegmentListener {
        /**
         * In SegmentCallback, a null newSegment makes mergeConfig return the unmodified base
         * config.
         */
        void onSegmentChanged(AdSegment oldSegment, AdSegment newSegment);
    }
}
