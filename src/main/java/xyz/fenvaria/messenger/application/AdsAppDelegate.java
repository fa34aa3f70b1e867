package xyz.fenvaria.messenger.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import admob.AdmobAdapterFactory;

import app.ads3.AdapterFactory;
import app.ads3.AdsConfig;
import adsbase.AdsCoreCallback;

import app.ads.tasks.AdsUnitIdsConfig;

import app.billing2.LicenseStatusChangedEvent;

import com.velvotra.core.BackToFrontAppOpenAdController;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsProvider;
import com.velvotra.core.ump.UmpConsentStatus;
import com.velvotra.director.AdsLoadChecker;
import com.velvotra.director.AdsManager;
import com.velvotra.director.AdsNetworkChangeReceiver;

import consent.ConsentEventHandler;
import consent.ConsentStateHolder;

import ads.segment.AdSegment;
import ads.segment.AdSegmentsController;
import ads.segment.SegmentConfigLoader;

import java.util.Collections;

import app.licensing.LicenseManager;

import app.concurrent.ThLogger;

import max.MaxAdapterFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sync.SyncManager;

import app.background.RegionUtils;
import app.concurrent.AppContextHolder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.ump.ConsentStatusStore;

/**
 * Wires ad setup into the application lifecycle: onCreate records the context, onRemoteConfigReady
 * performs the one-time SDK setup, and onRemoteConfigRefreshed reapplies unit ids and segment
 * settings without rebuilding adapters.
 */
public class AdsAppDelegate implements ApplicationDelegate {

    private static final ThLogger gDebug = new ThLogger("AdsAppDelegate");
    public Context mContext;

    /**
     * Registering in the constructor lets license events arrive before onCreate; the handler
     * ignores them until mContext is set.
     */
    public AdsAppDelegate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Application application) {
        this.mContext = application;
        AdsManager.Callback adsCallback = new AdsCallback();
        AdsManager.application = application;
        AdsManager.callback = adsCallback;
        // An initializer must not be present at this point
        if (AdsManager.pendingInitializer != null) {
            throw null;
        }
        AsyncTask.execute(() -> {
            AdvertisingIdClient.Info idInfo = RegionUtils.getAdvertisingIdInfo(application);
            if (idInfo != null) {
                AppContextHolder.post(() -> {
                    AdsManager.advertisingId = idInfo.getId();
                    AdsManager.logger.logInfo("Gaid: " + AdsManager.advertisingId);
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusChangedEvent event) {
        // Events delivered before onCreate are dropped, since no context exists yet.
        if (mContext == null) {
            return;
        }

        // Only non-pro users get ads, and loading is skipped until the SDK has started, so an
        // early license change loads nothing.
        if (!LicenseManager.getInstance().isPro()) {
            com.velvotra.core.AdsManager adsManager = com.velvotra.core.AdsManager.getInstance();
            if (adsManager.isInitialized) {
                adsManager.loadAds();
            }
        }
    }


    @Override
    public void onRemoteConfigReady(Application application) {
        gDebug.logDebug("==> onRemoteConfigReady");
        ThLogger sLogger = AdsManager.logger;
        sLogger.logDebug("onRemoteConfigReady");
        // Setup runs once per process; a repeated ready callback skips straight to sync and
        // notification.
        if (!AdsManager.initialized) {
            sLogger.logDebug("doSetupAd");
            Application context = AdsManager.application;
            // Guards against registering the network receiver and listeners twice if the core
            // manager was already started elsewhere.
            if (!com.velvotra.core.AdsManager.getInstance().isInitialized) {
                // Initialize this only once
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new AdsNetworkChangeReceiver(), filter);

                AdsLoadChecker adsLoadChecker = new AdsLoadChecker(context);

                AdsUnitIdsConfig adsUnitIdsWrapper = AdsManager.getAdUnitIds(context);
                String mediation = adsUnitIdsWrapper.mediation;
                // A missing mediation value falls back to admob, and any value other than "max"
                // (case-insensitive) also selects the admob factory.
                if (mediation == null) {
                    mediation = "admob";
                }

                sLogger.logDebug("Mediation: " + mediation);
                // Stored so a later refresh can detect a mediation change and refuse to swap
                // configs across SDKs.
                AdsManager.currentMediation = mediation;

                AdapterFactory abstractAdSdkManagerFactory;
                if (mediation.equalsIgnoreCase("max")) {
                    abstractAdSdkManagerFactory = new MaxAdapterFactory();
                    sLogger.logDebug("Set Max as mediation");
                } else {
                    abstractAdSdkManagerFactory = new AdmobAdapterFactory();
                    sLogger.logDebug("Set Admob as mediation");
                }

                sLogger.logDebug("Init with ad units: " + adsUnitIdsWrapper);

                com.velvotra.core.AdsManager logAdsManager = com.velvotra.core.AdsManager.getInstance();
                SharedPreferences adConfigPrefs = context.getSharedPreferences("ad_config", 0);
                boolean logEnabled;
                if (adConfigPrefs == null) {
                    logEnabled = false;
                } else {
                    logEnabled = adConfigPrefs.getBoolean("is_ad_log_enabled", false);
                }
                logAdsManager.logEnabled = logEnabled;
                AdsProvider logAdapter = logAdsManager.adSdkManager;
                // The adapter is normally still null on first setup, so the flag stored on the
                // manager is what takes effect when the adapter is created.
                if (logAdapter != null) {
                    logAdapter.setLogging(logEnabled);
                }

                com.velvotra.core.AdsManager testAdsManager = com.velvotra.core.AdsManager.getInstance();
                SharedPreferences testAdsPrefs = context.getSharedPreferences("ad_config", 0);
                boolean testAdsEnabled;
                if (testAdsPrefs == null) {
                    testAdsEnabled = false;
                } else {
                    testAdsEnabled = testAdsPrefs.getBoolean("is_test_ads_enabled", false);
                }
                testAdsManager.isTestMode = testAdsEnabled;
                AdsProvider testAdapter = testAdsManager.adSdkManager;
                if (testAdapter != null) {
                    testAdapter.setTestMode(testAdsEnabled);
                }

                AdsConfig adsConfig = AdsManager.buildAdsConfig(adsUnitIdsWrapper);

                // Double-checked creation keeps a single segment manager even if refresh races
                // with setup.
                if (AdSegmentsController.instance == null) {
                    synchronized (AdSegmentsController.class) {
                        if (AdSegmentsController.instance == null) {
                            AdSegmentsController.instance = new AdSegmentsController();
                        }
                    }
                }
                AdSegmentsController segmentManager = AdSegmentsController.instance;
                com.velvotra.core.AdsManager segmentAdsManager = com.velvotra.core.AdsManager.getInstance();
                AdsManager.SegmentCallback segmentCallback = new AdsManager.SegmentCallback(context);
                segmentManager.context = context.getApplicationContext();
                segmentManager.listener = segmentCallback;
                segmentManager.stats = new AdSegmentsController.SegmentStats(context);
                segmentManager.config = SegmentConfigLoader.loadConfig();
                String setupLog = "==> setup, EcpmSegmentConfig, mode: " + segmentManager.config.mode
                        + ", mediation: " + segmentManager.config.mediation + ", segments: "
                        + Collections.unmodifiableList(segmentManager.config.segments).size();
                AdSegmentsController.logger.logDebug(setupLog);
                segmentAdsManager.addEventListener(segmentManager.impressionListener);
                AdSegment ecpmSegment;
                // When segmenting is off, the remembered segment name and recorded state are
                // cleared so a later enable starts fresh rather than reusing a stale segment.
                if (segmentManager.config.isActive()) {
                    ecpmSegment = segmentManager.restoreSegment();
                } else {
                    segmentManager.currentSegment = null;
                    SharedPreferences segmentPrefs = segmentManager.context.getSharedPreferences("ad_segment_config", 0);
                    SharedPreferences.Editor editor;
                    if (segmentPrefs == null) {
                        editor = null;
                    } else {
                        editor = segmentPrefs.edit();
                    }
                    if (editor != null) {
                        editor.putString("segment_name", null);
                        editor.apply();
                    }
                    segmentManager.stats.reset(segmentManager.context);
                    ecpmSegment = null;
                }

                com.velvotra.core.AdsManager.getInstance().addEventListener(AdsManager.adsEventListener);

                com.velvotra.core.AdsManager coreAdsManager = com.velvotra.core.AdsManager.getInstance();
                // With a null segment the base config is used; the segment only overrides it.
                AdsConfig mergedConfig = AdsManager.mergeConfig(adsConfig, ecpmSegment);
                ThLogger coreLogger = com.velvotra.core.AdsManager.LOG;
                coreLogger.logDebug("==> setup, " + mergedConfig);
                // setupCompleted makes this block run at most once; later calls keep the first
                // adapter and providers.
                if (!coreAdsManager.setupCompleted) {
                    coreAdsManager.adConfig = mergedConfig;
                    coreAdsManager.adSdkManager = abstractAdSdkManagerFactory.createAdapter(context,
                            coreAdsManager.listeners);
                    coreLogger.logDebug("Use mediation: " + coreAdsManager.adSdkManager.getName());
                    coreAdsManager.adDirector = adsLoadChecker;
                    coreAdsManager.application = context;
                    // Providers must be created after the adapter is assigned, since each comes
                    // from it.
                    coreAdsManager.interstitialAd = coreAdsManager.adSdkManager.getRewardedAd();
                    coreAdsManager.rewardedAd = coreAdsManager.adSdkManager.getLoader();
                    coreAdsManager.nativeAd = coreAdsManager.adSdkManager.getListener();
                    coreAdsManager.bannerAd = coreAdsManager.adSdkManager.getSettings();
                    coreAdsManager.appOpenAd = coreAdsManager.adSdkManager.getState();
                    coreAdsManager.rewardedInterstitialAd =
                            coreAdsManager.adSdkManager.getConfig();
                    BackToFrontAppOpenAdController activityLifecycle = BackToFrontAppOpenAdController.getInstance();
                    Application coreApplication = coreAdsManager.application;
                    coreApplication.registerActivityLifecycleCallbacks(activityLifecycle);
                    AdsAppStateController.getInstance().listeners.add(activityLifecycle);
                    // Registering lifecycle callbacks before setting setupCompleted ensures the
                    // first foreground transition after setup is seen.
                    BackToFrontAppOpenAdController.getInstance().adStateCallback = new AdsCoreCallback(coreAdsManager, 0);
                    coreAdsManager.setupCompleted = true;
                    coreAdsManager.autoLoadDisabled = mergedConfig.disableAutoAdLoading;
                    coreAdsManager.onSetupCompleted();
                }

                if (ConsentEventHandler.sInstance == null) {
                    synchronized (ConsentEventHandler.class) {
                        if (ConsentEventHandler.sInstance == null) {
                            ConsentEventHandler.sInstance = new ConsentEventHandler();
                        }
                    }
                }
                ConsentEventHandler consentEventHandler = ConsentEventHandler.sInstance;
                com.velvotra.core.AdsManager consentAdsManager = com.velvotra.core.AdsManager.getInstance();
                consentEventHandler.appContext = context.getApplicationContext();
                consentEventHandler.stateHolder = new ConsentStateHolder();
                consentEventHandler.adsManager = consentAdsManager;
                consentAdsManager.addEventListener(consentEventHandler.adsListener);

                // With UMP on, the SDK starts here only when reuse of the last consent is enabled
                // and that status was NotRequired or Obtained; otherwise start is left to the
                // consent flow.
                if (MaxAdapterFactory.isUmpEnabled(context)) {
                    UmpConsentStatus status = ConsentStatusStore.getLastConsentStatus(context);
                    SharedPreferences umpPrefs = context.getSharedPreferences("th_ump_config", 0);
                    boolean useLastConsentStatus = umpPrefs == null ? false
                            : umpPrefs.getBoolean("use_last_consent_status_enabled", false);
                    if (useLastConsentStatus
                            && (status == UmpConsentStatus.NotRequired || status == UmpConsentStatus.Obtained)) {
                        com.velvotra.core.AdsManager.getInstance().startSdk();
                    }
                } else {
                    com.velvotra.core.AdsManager.getInstance().startSdk();
                }
            }
            // Scene, native and rewarded preparation run even if the core manager was already set
            // up, and initialized is set last so refresh waits for them.
            AdsManager.prepareScenes();
            AdsManager.prepareNativeAds();
            AdsManager.prepareRewardedAds();
            AdsManager.initialized = true;
        }
        // Sync and the config-loaded notification run on every ready callback, including repeats.
        SyncManager.getInstance().sync();
        AdsManager.notifyConfigLoaded();
    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {
        gDebug.logDebug("==> onRemoteConfigRefreshed");

        ThLogger logger = AdsManager.logger;
        logger.logDebug("onRemoteConfigRefreshed");
        // A refresh before initial setup is ignored, because ready will apply the latest config
        // anyway.
        if (!AdsManager.initialized) {
            logger.logDebug("Ad not init, skip this refresh");
            return;
        }

        AdsUnitIdsConfig newAdUnitIds = AdsManager.getAdUnitIds(application);
        String currentMediation = AdsManager.currentMediation;
        AdSegment ecpmSegment = null;
        // Only the same mediation is refreshed; a switch needs a new process since adapters are
        // fixed after setup. Note a null new mediation never matches here, unlike setup's admob
        // default.
        if (currentMediation != null && currentMediation.equalsIgnoreCase(newAdUnitIds.mediation)) {
            logger.logDebug("Refresh ads config, new config: " + newAdUnitIds);

            if (AdSegmentsController.instance == null) {
                synchronized (AdSegmentsController.class) {
                    if (AdSegmentsController.instance == null) {
                        AdSegmentsController.instance = new AdSegmentsController();
                    }
                }
            }
            AdSegmentsController segmentManager = AdSegmentsController.instance;
            segmentManager.config = SegmentConfigLoader.loadConfig();
            String refreshLog = "==> onRemoteConfigRefresh, EcpmSegmentConfig, mode: " + segmentManager.config.mode
                    + ", mediation: " + segmentManager.config.mediation + ", segments: "
                    + Collections.unmodifiableList(segmentManager.config.segments).size();
            AdSegmentsController.logger.logDebug(refreshLog);
            if (segmentManager.config.isActive()) {
                ecpmSegment = segmentManager.restoreSegment();
            } else {
                segmentManager.currentSegment = null;
                SharedPreferences segmentPrefs = segmentManager.context.getSharedPreferences("ad_segment_config", 0);
                SharedPreferences.Editor editor;
                if (segmentPrefs == null) {
                    editor = null;
                } else {
                    editor = segmentPrefs.edit();
                }
                if (editor != null) {
                    editor.putString("segment_name", null);
                    editor.apply();
                }
                segmentManager.stats.reset(segmentManager.context);
            }

            AdsConfig adsConfig = AdsManager.buildAdsConfig(newAdUnitIds);
            // setAdConfig replaces only the config; adapters and providers stay as created at
            // setup.
            com.velvotra.core.AdsManager.getInstance().setAdConfig(AdsManager.mergeConfig(adsConfig, ecpmSegment));
        } else {
            logger.logWarning("Mediation not equals with initMediation, cancel refresh ad config", null);
        }

        // Scenes and ad preparation rerun even when the mediation check failed, so scene lists
        // still follow the new remote config.
        AdsManager.prepareScenes();

        AdsManager.prepareNativeAds();

        logger.logDebug("Disabled Scenes Count after remote config refresh:" + AdsManager.disabledScenes.size());

        AdsManager.prepareRewardedAds();

        SyncManager.getInstance().sync();

        AdsManager.notifyConfigLoaded();
    }

    /**
     * The callback handed to the director; AdsLoadChecker reaches this delegate (and its context)
     * through it.
     */
    public final class AdsCallback implements AdsManager.Callback {
        public AdsAppDelegate getAppDelegate() {
            return AdsAppDelegate.this;
        }
    }

    @Override
    public void onUpgrade(Application app, int oldVersionCode, int newVersionCode) {
        ApplicationDelegate.super.onUpgrade(app, oldVersionCode, newVersionCode);
    }
}
