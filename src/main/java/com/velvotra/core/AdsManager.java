/*
 * Coordinates several ad formats from one process-wide manager that holds the config, one
 * controller per format and a banner factory. It initializes the ad SDK only after consent,
 * startLoading and setup have all happened, in any order. Until then, native and banner requests
 * get pending presenters that are parked in PendingAdPresenters. Once initialization runs, loading
 * pauses when the app goes to the background and resumes when the app returns or a network comes
 * up, unless the config allows background loading. Ad events fan out to registered listeners, and
 * show calls report failure through the caller's callback when the config or controller is
 * missing.
 */
package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import adlistener.ActivityAdListener;
import app.ads3.ActivityHolder;
import app.ads3.AdDirector;
import app.ads3.AdsConfig;
import adsbase.NativeAdLoadTask;
import app.ads3.NativeViewIds;
import app.ads3.ResumeAdsOnInitCallback;
import app.ads.AdmobNativeAdProvider;
import app.base.BaseActivity;
import admodel.ImpressionData;
import app.concurrent.ThLogger;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public final class AdsManager {

    public static final ThLogger LOG = ThLogger.forClass(AdsManager.class);

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    public static volatile AdsManager instance = null;

    /**
     * Creates the single manager lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Handler on the main looper. Native load tasks and network-triggered resumes are posted here,
     * so they run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by addEventListener. notifyAdEvent and notifyAdResult iterate its list directly.
     */
    public final AdsListenerList listeners = new AdsListenerList();
    /**
     * Keeps the native and banner wrappers handed out before initialization, so they stay
     * reachable until it is done.
     */
    public final PendingAdPresenters pendingPresenters = new PendingAdPresenters();

    /**
     * Gate for real presenters and for pausing or resuming loading. While it is false, the create
     * calls hand out pending wrappers.
     */
    public volatile boolean isInitialized = false;
    /**
     * Set by startSdk. It is one of the three conditions initializeIfNeeded waits for.
     */
    public volatile boolean hasConsent = false;
    /**
     * Set once by startLoading and never reset in this class. It also lets setHeldActivity trigger
     * loadAds.
     */
    public volatile boolean hasStartLoading = false;
    public AdsConfig adConfig;
    public boolean isTestMode = false;
    public boolean logEnabled = false;
    /**
     * Third gate of initializeIfNeeded, alongside consent and startLoading.
     */
    public boolean setupCompleted = false;
    public Application application;
    public boolean isChildDirected = false;
    public AdDirector adDirector;
    /**
     * May still be null when setAdConfig runs, which is why that method checks it.
     * initializeIfNeeded and onSetupCompleted use it without a check.
     */
    public AdsProvider adSdkManager;
    public InterstitialAdController interstitialAd;
    public RewardedAdController rewardedAd;
    public RewardedInterstitialAdController rewardedInterstitialAd;
    public AppOpenAdController appOpenAd;
    public NativeAdController nativeAd;
    public BannerAdFactory bannerAd;

    // Whether to disable the auto-loading of ads when app goes background and foreground.
    public boolean autoLoadDisabled = false;

    /**
     * Resumes each of the five controllers in the order loadAds uses. A null controller throws
     * NullPointerException.
     */
    public static void resumeLoadAds(AdsManager manager) {
        LOG.logDebug("==> resumeLoadAds");
        manager.rewardedInterstitialAd.resumeLoadAd();
        manager.interstitialAd.resumeLoadAd();
        manager.rewardedAd.resumeLoadAd();
        manager.appOpenAd.resumeLoadAd();
        manager.nativeAd.resumeLoadAd();
    }

    /**
     * The log flag is stored before the adapter exists; it reaches the adapter once setup made it.
     */
    public final void onSetupCompleted() {
        adSdkManager.setLogging(logEnabled);
    }

    /** Consent is settled: the SDK may initialize as soon as loading has started too. */
    public final void startSdk() {
        hasConsent = true;
        initializeIfNeeded();
    }

    /**
     * A listener already in the list (by equals) is ignored, so registering twice does not double
     * its events.
     */
    public final void addEventListener(AdEventListener listener) {
        if (!listeners.listeners.contains(listener)) {
            listeners.listeners.add(listener);
        }
    }

    /**
     * If the adapter already exists, its mute, test device and backup settings are pushed at once.
     * Otherwise the same three values reach it in step 4 of initializeIfNeeded. A null config with
     * an existing adapter throws.
     */
    public final void setAdConfig(AdsConfig adConfig) {
        this.adConfig = adConfig;
        if (adSdkManager != null) {
            adSdkManager.setMuted(adConfig.mute);
            adSdkManager.setTestDevices(adConfig.testDeviceIds);
            adSdkManager.setBackupAdsDisabled(adConfig.disableBackupAdLoading);
        }
    }

    /**
     * Only the first activity given while the shared holder is empty is kept. Later calls change
     * nothing until the holder is cleared.
     */
    public final void setHeldActivity(Activity activity) {
        LOG.logDebug("setHeldActivity, heldActivity: ".concat(activity.getClass().getSimpleName()));
        if (ActivityHolder.getInstance().activity == null) {
            ActivityHolder.getInstance().activity = activity;
            // Load ads when it has already started loading.
            if (hasStartLoading && isInitialized) loadAds();
        }
    }

    /**
     * True only when a director exists, it allows this type at this placement, and the config has
     * a non-empty unit id for the type. A missing director or config gives false.
     */
    public final boolean hasAdUnit(AdType adType, String placementId) {
        if (adDirector != null && adDirector.loadAd(adType, placementId)) {
            if (adConfig != null) {
                return !TextUtils.isEmpty(adConfig.getAdUnitId(adType));
            }
        }
        return false;
    }

    public final void startLoading() {
        LOG.logDebug("==> startLoading");

        // Avoid starting loading twice.
        if (hasStartLoading) {
            LOG.logDebug("mHasStartLoading is true, don't start again");
            return;
        }

        hasStartLoading = true;

        // If consent or setup is still missing this returns at once, and a later startSdk call
        // retries it.
        initializeIfNeeded();
    }

    /**
     * Fails through the callback right away when the config or controller is missing. The callback
     * is called without a null check, so it must be non-null.
     */
    public final void showInterstitialAd(Activity activity, String placementId, InterstitialAdCallback callback) {
        if (adConfig == null || interstitialAd == null) {
            callback.onAdFailedToShow();
            return;
        }
        interstitialAd.showInterstitial(activity, placementId, callback);
    }

    /**
     * Gives false while the controller does not exist yet, so callers can ask before setup.
     */
    public final boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public final boolean isNativeReady() {
        return nativeAd != null && nativeAd.isReady();
    }

    /**
     * Same guard as showInterstitialAd, applied to the rewarded controller.
     */
    public final void showRewardedAd(BaseActivity activity, String placementId, RewardedAdCallback callback) {
        if (adConfig == null || rewardedAd == null) {
            callback.onAdFailedToShow();
            return;
        }
        rewardedAd.showRewarded(activity, placementId, callback);
    }

    public final boolean isRewardedReady() {
        return this.rewardedAd != null && this.rewardedAd.isReady();
    }

    /**
     * Before initialization the caller gets a pending wrapper that is not ready to show. After it,
     * the caller gets a real presenter whose load runs later on the main thread. It returns null
     * when the unit id is empty or the director declines, and in that case the callback is never
     * called.
     */
    public final NativePresenter createNativeAdPresenter(NativeAdLoadedCallback callback) {
        // If AdsManager is not yet initialized, return a pending presenter that is kept until initialization is done
        if (!isInitialized) {
            LOG.logDebug("Ads is not initialized, create PendingNativeAdPresenter");
            PendingAdPresenters.PendingNativePresenter pendingPresenter = new PendingAdPresenters.PendingNativePresenter(pendingPresenters, callback);
            pendingPresenters.nativePresenters.add(pendingPresenter);
            return pendingPresenter;
        }

        // After initialization, adConfig and adDirector are dereferenced without a check, so both
        // must be set by then.
        if (!TextUtils.isEmpty(adConfig.nativeAdUnitId) && adDirector.shouldLoadAd()) {
            NativeAdPresenter<?, ?, ?> adPresenter = adSdkManager.newNativeAdPresenter();
            // Set before the load task is posted, because setNativeAd calls this callback when an
            // ad is stored.
            adPresenter.loadedCallback = callback;
            // Posted rather than run here, so the load starts only after this method has returned
            // the presenter.
            mainHandler.post(new NativeAdLoadTask(0, this, adPresenter));
            return adPresenter;
        }

        // NativeAd is closed or disabled
        return null;
    }

    /**
     * Unlike the native path, a refused banner reports onAdFailedToShow to a non-null callback
     * before returning null.
     */
    public final BannerPresenter createBannerAd(Activity activity, ViewGroup parent, String placementId, BannerAdCallback callback) {
        // If AdsManager is not yet initialized, return a pending presenter that is kept until initialization is done
        if (!isInitialized) {
            LOG.logDebug("Ads is not initialized, create PendingBannerAdPresenter");
            PendingAdPresenters.PendingBannerPresenter pendingPresenter = new PendingAdPresenters.PendingBannerPresenter(pendingPresenters, activity, parent, placementId, callback);
            pendingPresenters.bannerPresenters.add(pendingPresenter);
            return pendingPresenter;
        }

        // Needs a unit id, the director's general approval and its approval for banners at this
        // placement.
        if (!TextUtils.isEmpty(adConfig.bannerAdUnitId) && adDirector.shouldLoadAd() && adDirector.loadAd(AdType.Banner, placementId)) {
            return bannerAd.createBanner(activity, parent, placementId, callback);
        }

        // Banner is closed or disabled.
        if (callback != null) callback.onAdFailedToShow();
        return null;
    }

    /**
     * Reports onAdShowFailed with this type and format to each registered listener.
     */
    public final void notifyAdEvent(AdType adType, String recommendFormat) {
        if (!listeners.listeners.isEmpty())
            for (AdEventListener listener : listeners.listeners) listener.onAdShowFailed(adType, recommendFormat);
        switch (adType) {
            default:
                return;
        }
    }

    /** Records that an ad of this type could show at this scene. */
    public final void trackAdScene(AdType adType, String scene) {
        LOG.logDebug("ad scene: " + adType + ", " + scene);
    }

    /** Records that an ad of this type was not shown at this scene, and why. */
    public final void trackAdSkipped(AdType adType, String scene, String reason) {
        LOG.logDebug("ad skipped: " + adType + ", " + scene + ", " + reason);
    }

    /**
     * Reports onAdDismissed to each listener. With no listeners nothing happens.
     */
    public final void notifyAdResult(AdType adType, String recommendAdFormat, String adSourceName) {
        if (!listeners.listeners.isEmpty()) {
            for (AdEventListener listener : listeners.listeners) {
                listener.onAdDismissed(adType, recommendAdFormat, adSourceName);
            }
        }
    }

    /**
     * Starts a load on each of the five controllers, rewarded interstitial first, and all five
     * must be non-null. setHeldActivity calls it once loading has started and initialization is
     * done.
     */
    public final void loadAds() {
        LOG.logDebug("==> loadAds");

        rewardedInterstitialAd.loadAd();
        interstitialAd.loadAd();
        rewardedAd.loadAd();
        appOpenAd.loadAd();
        nativeAd.loadAd();
    }

    /**
     * Needs both consent and startLoading, on a manager that AdsAppDelegate has set up (consent may
     * be settled first: the delegate's startSdk comes after the setup); whichever comes last
     * triggers the work. The body has no guard against a second run, so each call adds another
     * state listener and network callback.
     */
    public final void initializeIfNeeded() {
        // All three gates must hold. A call made while any gate is false does nothing and leaves
        // no record, so the missing step has to call again.
        if (!hasConsent || !hasStartLoading || !setupCompleted) return;

        LOG.logDebug("==> doInitializeIfNeeded");

        // 1. Prepare application state listener.
        AdsAppStateController appStateController = AdsAppStateController.getInstance();
        // Holds the outer manager and reads adConfig and isInitialized when each callback fires,
        // not when it is registered.
        AdsAppStateController.AppStateListener appStateListener = new AdsAppStateController.AppStateListener() {

            @Override
            public void onAppGoBackground() {
                LOG.logDebug("==> onAppGoBackground");

                // When background loading is allowed nothing is paused, including the rewarded
                // interstitial below.
                if (adConfig.backgroundLoading) {
                    LOG.logDebug("Allow background loading, NO need to pause load ads");
                    return;
                }

                if (isInitialized) {
                    AdsManager.LOG.logInfo("Pause ads loading");
                    LOG.logDebug("==> pauseLoadAds");
                    rewardedInterstitialAd.pauseLoadAd();
                    interstitialAd.pauseLoadAd();
                    rewardedAd.pauseLoadAd();
                    appOpenAd.pauseLoadAd();
                    nativeAd.pauseLoadAd();
                }

                // Pause loading rewarded interstitial ad when app goes background no matter whether or not
                // initialization is done.
                rewardedInterstitialAd.pauseLoadAd();

            }

            @Override
            public void onAppGoForeground() {
                LOG.logDebug("==> onAppGoForeground");

                // When initialization is done.
                if (isInitialized) {
                    if (!autoLoadDisabled) {
                        AdsManager.LOG.logInfo("Resume ads loading");
                        resumeLoadAds(AdsManager.this);
                    } else {
                        AdsManager.LOG.logDebug("Auto ads loading is disabled, don't resume ads loads");
                    }
                }
                // When initialization is not done yet, load directly instead of waiting for it.
                else if (!autoLoadDisabled) {
                    AdsManager.LOG.logInfo("Load app open immediately, even when initialization is not done yet");
                    // Only the rewarded interstitial controller is resumed here. It is the one
                    // step 5 starts loading before initialization completes.
                    rewardedInterstitialAd.resumeLoadAd();
                }
                // When auto ads load is disabled and initialization is not done, we do nothing.
                else {
                    AdsManager.LOG.logDebug("Auto ads loading is disabled, don't resume loading app open ads");
                }
            }
        };

        // 2. Observe AppStateController's state, so we are able to pause ads load when app goes background
        // and resume ads load when app goes foreground.
        appStateController.listeners.add(appStateListener);

        // 3. Observe network state and react when network becomes available.
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Matches any network that has internet capability.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        try {
            // Captured before registration, so the callback can measure time from it.
            long startTime = SystemClock.elapsedRealtime();
            cm.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    // Registration delivers onAvailable for a network that is already up, and this
                    // one-second window drops that call. For example, registering at 5000 ms and
                    // receiving the call at 5300 ms gives 300, which is ignored. A reconnect at
                    // 9000 ms gives 4000 and proceeds.
                    long duration = SystemClock.elapsedRealtime() - startTime;
                    // Do nothing, when it just starts up.
                    if (duration < 1000) return;
                    AdsManager.LOG.logDebug("==> onNetworkAvailable");

                    // onAvailable runs off the main thread, so the work moves to the main handler.
                    mainHandler.post(() -> {
                        // When the app is in the background and background loading is not allowed,
                        // nothing is resumed.
                        if (!adConfig.backgroundLoading && !AdsAppStateController.isForeground()) return;
                        if (isInitialized) {
                            LOG.logDebug("Resume ads loading");
                            resumeLoadAds(AdsManager.this);
                        }
                        // Resumed even before initialization. Once initialized, this controller
                        // gets a second resume after the one in resumeLoadAds.
                        rewardedInterstitialAd.resumeLoadAd();
                    });
                }
            });
        } catch (Exception e) {
            // A failed registration is logged, and initialization still continues.
            LOG.logError(null, e);
        }

        // 4. Initialize the provider.
        long initStartTime = SystemClock.elapsedRealtime();

        // The Audience Network SDK is started with the application, separately from the adapter
        // below.
        AudienceNetworkAds.initialize(application);

        // The adapter receives every setting before initialize. grantUserConsent needs no
        // condition because the consent gate above already passed.
        adSdkManager.setTestMode(isTestMode);
        adSdkManager.grantUserConsent();
        adSdkManager.setChildDirected(isChildDirected);
        adSdkManager.setMuted(adConfig.mute);
        adSdkManager.setTestDevices(adConfig.testDeviceIds);
        adSdkManager.setBackupAdsDisabled(adConfig.disableBackupAdLoading);
        // The callback receives this manager and the time taken just before the SDK calls began.
        adSdkManager.initialize(adConfig.mediationAppId, new ResumeAdsOnInitCallback(this, initStartTime));

        // 5. Load the rewarded interstitial ad right away.
        rewardedInterstitialAd.loadAd();
    }

    // *********************************************************************************************
    // *---------------------------------------Others--------------------------------------------
    // *********************************************************************************************

    public interface AppOpenAdController extends AdController {
    }

    public interface RewardedInterstitialAdController extends AdController {
        void showWithListener(ActivityAdListener listener, String adFormat, ActivityAdListener.ShowHandler.ShowCallback showCallback);
    }

    public interface InterstitialAdController extends AdController {
        void showInterstitial(Activity activity, String placementId, InterstitialAdCallback callback);
    }

    public interface RewardedAdController extends AdController {
        void showRewarded(BaseActivity activity, String placementId, RewardedAdCallback callback);
    }

    public interface NativeAdController extends AdController {
        void loadNativeAd(NativeAdPresenter presenter);
    }

    public interface BannerAdFactory {
        BannerPresenter createBanner(Activity activity, ViewGroup parent, String placementId, BannerAdCallback callback);
    }

    /**
     * Common contract of the format controllers. Their pause and resume are driven by the
     * background, foreground and network callbacks above.
     */
    public interface AdController {
        void loadAd();

        boolean isReady();

        void pauseLoadAd();

        void resumeLoadAd();
    }

    public interface BannerPresenter {
        void destroy();

        void pause();

        void resume();
    }

    public interface NativePresenter {
        boolean isReadyToShow();

        void showAd(ViewGroup group, NativeViewIds viewIds, String recommendFormat, NativeAdShowCallback callback);

        void destroy();
    }

    /**
     * Its type parameters are plain type variables, so the casts in setNativeAd are unchecked, and
     * a wrong type only fails where the field is later used.
     */
    public abstract static class NativeAdPresenter<NativeAd, NativeAdLoader, NativeAdListener> implements NativePresenter {
        public NativeAdLoadedCallback loadedCallback;
        public boolean destroyed = false;
        public NativeAd nativeAd;
        public NativeAdLoader nativeAdLoader;
        public NativeAdListener nativeAdListener;
        public String uniqueId;

        public abstract void renderAd(ViewGroup group, NativeViewIds viewIds, String adFormat, NativeAdShowCallback callback);

        public abstract void releaseAd();

        /**
         * Stores a freshly loaded ad under a new random id, then reports it. loadedCallback must
         * already be set, as createNativeAdPresenter does before posting the load.
         */
        public final void setNativeAd(Object nativeAd, MaxNativeAdLoader maxNativeAdLoader,
                                      AdmobNativeAdProvider.NativeAdListener nativeAdListener) {
            this.uniqueId = UUID.randomUUID().toString();

            this.nativeAd = (NativeAd) nativeAd;
            this.nativeAdLoader = (NativeAdLoader) maxNativeAdLoader;
            this.nativeAdListener = (NativeAdListener) nativeAdListener;

            loadedCallback.onNativeAdLoaded();
        }

        @Override
        public final void showAd(ViewGroup group, NativeViewIds viewIds, String recommendFormat, NativeAdShowCallback callback) {
            renderAd(group, viewIds, recommendFormat, callback);
        }

        /**
         * The subclass releases first and the flag is set afterwards, so releaseAd still sees
         * destroyed as false.
         */
        @Override
        public final void destroy() {
            releaseAd();
            destroyed = true;
        }
    }

    /**
     * Every method has a default, so a caller overrides only what it needs. By default there are
     * no extra parameters and the banner is not collapsible.
     */
    public interface BannerAdCallback {
        // Raw, as the screens give their extras in maps of several key and value types.
        @SuppressWarnings("rawtypes")
        default Map getLocalExtraParameters() {
            return null;
        }

        default boolean isCollapsible() {
            return false;
        }

        default void onAdShowed() {
        }

        default void onAdFailedToShow() {
        }
    }

    public interface NativeAdShowCallback {
        default void onAdShowed() {
        }

        default void onAdFailedToShow() {
        }
    }

    public interface NativeAdInteractionCallback {
        default void onAdShowed() {
        }

        default void onAdClosed() {
        }

        default void onAdFailedToShow() {
        }

        default void onAdClicked() {
        }
    }

    public interface NativeAdLoadedCallback {
        void onNativeAdLoaded();
    }

    /**
     * Both onAdClosed overloads default to doing nothing, so a caller may override either one.
     */
    public interface RewardedAdCallback {
        default void onAdShowed() {
        }

        default void onAdFailedToShow() {
        }

        default void onAdClosed() {
        }

        default void onUserEarnedReward() {
        }

        default void onAdClosed(boolean isUserEarnedReward) {
        }
    }

    public interface InterstitialAdCallback {
        default void onAdShowed() {
        }

        default void onAdFailedToShow() {
        }

        default void onAdClosed() {
        }
    }

    /**
     * All methods default to no-ops, so a listener overrides only the events it needs.
     */
    public interface AdEventListener {
        default void onAppOpenStart(Activity activity) {
        }

        default void onAdRequested(AdType adType) {
        }

        default void onAdLoaded(AdType adType, String adFormat, String adSourceName) {
        }

        default void onAdImpression(AdType adType, String adFormat, String adSourceName) {
        }

        default void onAdRevenuePaid(ImpressionData impressionData) {
        }

        default void onAdShowFailed(AdType adType, String recommendAdFormat) {
        }

        default void onAdClicked2(AdType adType, String recommendAdFormat, String adSourceName) {
        }

        default void onAdDismissed(AdType adType, String recommendFormat, String adSourceName) {
        }
    }

    /**
     * Stamps the back-to-front controller's time with the current time. A foreground return within
     * 30 seconds of this stamp shows no ad and clears the stamp.
     */
    public static void markBackToFrontStartTime() {
        BackToFrontAppOpenAdController controller = BackToFrontAppOpenAdController.getInstance();
        controller.lastBackgroundTime = SystemClock.elapsedRealtime();
    }

}
