/*
 * Connects the AppLovin MAX SDK to the app's AdsProvider interface. The constructor builds one
 * provider per ad format, all sharing the same listener list, and the getters hand them out.
 * initialize starts SDK setup, times it with a Firebase Performance trace and starts an
 * InitPoller. On the main thread, that poller calls onSdkInitialized once the SDK reports ready or
 * after five seconds. Mute and backup-ad settings are kept in fields, so a setter called before
 * that point is applied later by onSdkInitialized.
 */
package ads.appopen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.ads3.ResumeAdsOnInitCallback;
import app.concurrent.ThLogger;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.AppOpenAdController;
import com.velvotra.core.AdsManager.BannerAdFactory;
import com.velvotra.core.AdsManager.InterstitialAdController;
import com.velvotra.core.AdsManager.NativeAdController;
import com.velvotra.core.AdsManager.NativeAdPresenter;
import com.velvotra.core.AdsManager.RewardedAdController;
import com.velvotra.core.AdsManager.RewardedInterstitialAdController;
import com.velvotra.core.AdsProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public final class MaxAdapter implements AdsProvider {
    public static final ThLogger LOG = ThLogger.forClass(MaxAdapter.class);
    public final Context context;
    public final AdsListenerList config;
    /**
     * InitPoller posts onSdkInitialized through this main-looper handler, so the initialized flag
     * and the pending settings are written on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MaxInterstitialProvider interstitialProvider;
    public final MaxRewardedAdProvider rewardedProvider;
    public final RewardedInterstitialProvider rewardedInterstitialProvider;
    public final MaxNativeAdProvider bannerProvider;
    public final MaxBannerAdProvider appOpenProvider;
    public final AppOpenAdProvider adInfoProvider;
    /**
     * Elapsed-realtime stamp taken in initialize; onSdkInitialized subtracts it to log the init
     * latency.
     */
    public long initStartTime = 0;
    /**
     * Set only by onSdkInitialized; until then setMuted and setBackupAdsDisabled store their
     * values without touching the SDK settings.
     */
    public boolean initialized = false;
    public boolean muted = false;
    public boolean disableBackupAds = false;

    public MaxAdapter(Application app, AdsListenerList config) {
        this.context = app.getApplicationContext();
        this.config = config;
        this.interstitialProvider = new MaxInterstitialProvider(this.config);
        this.rewardedProvider = new MaxRewardedAdProvider(this.config);
        this.rewardedInterstitialProvider = new RewardedInterstitialProvider(this.context, this.config);
        this.bannerProvider = new MaxNativeAdProvider(this.config);
        this.appOpenProvider = new MaxBannerAdProvider(app, this.config);
        this.adInfoProvider = new AppOpenAdProvider(app, this.config);
    }

    @Override
    public final String getName() {
        return "max";
    }

    @Override
    public final void setTestMode(boolean enable) {
        if (enable) {
            // In test mode the hashed Android ID of this device is registered as the only test
            // device for Google Mobile Ads requests.
            List<String> deviceIds = Collections.singletonList(AdsUtils.getHashedAndroidId(this.context));
            MobileAds.setRequestConfiguration((new RequestConfiguration.Builder())
                    .setTestDeviceIds(deviceIds)
                    .build());
        } else {
            // An empty builder yields a configuration with no test device IDs, replacing the one
            // set when test mode was on.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        }
    }

    @Override
    public final void grantUserConsent() {
        Context context = this.context;
        // Giving consent sets both AppLovin privacy flags together: consent on and do-not-sell
        // off.
        AppLovinPrivacySettings.setHasUserConsent(true, context);
        AppLovinPrivacySettings.setDoNotSell(false, context);
    }

    @Override
    public final void setLogging(boolean enable) {
        AppLovinSdk.getInstance(this.context).getSettings().setVerboseLogging(enable);
    }

    @Override
    public final void setChildDirected(boolean childDirected) {
    }

    @Override
    public final void setDebug(boolean debug) {
    }

    @Override
    public final void setPersonalized(boolean personalized) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
        // Before initialization only the field changes; onSdkInitialized pushes a true value to
        // the SDK once it runs.
        if (this.initialized) {
            AppLovinSdk.getInstance(this.context).getSettings().setMuted(this.muted);
        }
    }

    @Override
    public final void setBackupAdsDisabled(boolean disabled) {
        this.disableBackupAds = disabled;
        if (this.initialized) {
            this.updateBackupAdsParams();
        }
    }

    /**
     * Keeps the SDK extra parameter disable_b2b_ad_unit_ids in line with disableBackupAds. When
     * backup ads are allowed, the key is removed. When they are disabled, it lists the non-empty
     * interstitial and rewarded unit IDs of the current AdsConfig.
     */
    public final void updateBackupAdsParams() {
        if (!this.disableBackupAds) {
            AppLovinSdkSettings settings = AppLovinSdk.getInstance(this.context).getSettings();
            // The parameter is set to null to remove it, and only when the key is present.
            if (settings.getExtraParameters().containsKey("disable_b2b_ad_unit_ids")) {
                settings.setExtraParameter("disable_b2b_ad_unit_ids", null);
            }
        } else {
            AdsConfig adConfig = AdsManager.getInstance().adConfig;
            // With no config, or with no unit IDs below, the method returns without changes, so
            // any value set earlier stays in the SDK settings.
            if (adConfig == null) {
                return;
            }
            ArrayList<String> unitIds = new ArrayList<>();
            if (!TextUtils.isEmpty(adConfig.interstitialAdUnitId)) {
                unitIds.add(adConfig.interstitialAdUnitId);
            }
            if (!TextUtils.isEmpty(adConfig.rewardedAdUnitId)) {
                unitIds.add(adConfig.rewardedAdUnitId);
            }

            if (unitIds.isEmpty()) {
                return;
            }
            // For example, interstitial unit A and rewarded unit B give "A,B"; if the rewarded ID
            // is empty the value is just "A".
            String unitIdStr = TextUtils.join(",", unitIds);
            LOG.logDebug("Disable backup ads loading, unitStr: " + unitIdStr);
            AppLovinSdk.getInstance(this.context).getSettings().setExtraParameter("disable_b2b_ad_unit_ids", unitIdStr);
        }
    }

    @Override
    public final void initialize(String launchUnit, ResumeAdsOnInitCallback callback) {
        // launchUnit goes in as the first argument of the AppLovin initialization builder, and the
        // mediation provider is fixed to max.
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(launchUnit, this.context).setMediationProvider("max").build();
        LOG.logDebug("Max do initialize");
        Trace trace = FirebasePerformance.getInstance().newTrace("MaxMediationInit");
        trace.start();
        this.initStartTime = SystemClock.elapsedRealtime();
        // The trace stops in the SDK's own completion callback, independent of the poller below,
        // so it spans the time until the SDK reports completion.
        AppLovinSdk.getInstance(this.context).initialize(initConfig, configuration -> trace.stop());
        // The poller checks isInitialized every 200 ms for up to 5 s, then posts onSdkInitialized
        // with this callback.
        InitPoller poller = new InitPoller(this, callback);
        poller.start();
    }

    @Override
    public final void attachActivity(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    @Override
    public final InterstitialAdController getRewardedAd() {
        // Returns the interstitial provider, typed as InterstitialAdController.
        return this.interstitialProvider;
    }

    @Override
    public final RewardedAdController getLoader() {
        return this.rewardedProvider;
    }

    @Override
    public final AppOpenAdController getState() {
        return this.rewardedInterstitialProvider;
    }

    @Override
    public final NativeAdController getListener() {
        return this.bannerProvider;
    }

    @Override
    public final BannerAdFactory getSettings() {
        return this.appOpenProvider;
    }

    @Override
    public final RewardedInterstitialAdController getConfig() {
        return this.adInfoProvider;
    }

    @Override
    public final NativeAdPresenter<?, ?, ?> newNativeAdPresenter() {
        return new MaxNativeAdPresenter(this.config);
    }

    @Override
    public final void setTestDevices(Set<String> adUnits) {
        // Replaces the contents of the admobPlacements set held by AdRevenueReporter with the
        // given unit IDs; passing null leaves it empty.
        HashSet<String> eActs = AdRevenueReporter.getInstance().admobPlacements;
        eActs.clear();
        if (adUnits != null) {
            eActs.addAll(adUnits);
        }
    }

    /**
     * Runs on the main thread via InitPoller, either after the SDK reports ready or when the
     * five-second wait ends. In both cases initialized becomes true, even if the SDK is not yet
     * ready, and the log line records which case occurred.
     */
    public static void onSdkInitialized(MaxAdapter owner, AdsProvider.InitializeCallback listener) {
        // For example, an initStartTime of 10,000 ms and a current time of 10,650 ms give a logged
        // latency of 650 ms.
        long latency = SystemClock.elapsedRealtime() - owner.initStartTime;
        AppLovinSdk instance = AppLovinSdk.getInstance(owner.context);
        LOG.logDebug("==> onSdkInitialized, latency: " + latency + "ms, AppLovinSdk.initialized: " + instance.isInitialized());
        owner.initialized = true;
        // Only true values are pushed here, because a setter called after initialization applies
        // its own change directly.
        if (owner.muted) {
            AppLovinSdk.getInstance(owner.context).getSettings().setMuted(owner.muted);
        }

        // Backup-ad parameters are written only when disabling was requested. The final call then
        // notifies the listener, which reaches here from initialize as a ResumeAdsOnInitCallback.
        if (owner.disableBackupAds) {
            owner.updateBackupAdsParams();
        }

        ((ResumeAdsOnInitCallback) listener).onInitialized();
    }
}
