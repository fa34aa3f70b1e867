/*
 * Keeps one preloaded AdMob native ad in a field and hands it to a presenter on request, then
 * preloads the next. doLoadAd starts an AdLoader only after a chain of guards pass. On success the
 * load callback stores the ad with its AdLoadCallback and stamps lastLoadTime; on failure it
 * clears state and schedules a retry. loadStartTime doubles as an in-flight flag that blocks a
 * second request for 60 seconds.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;

import app.ads3.ActivityHolder;
import app.ads3.AdDirector;
import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.concurrent.ThLogger;

public final class AdmobNativeAdProvider implements AdsManager.NativeAdController {
    public static final ThLogger LOGGER = new ThLogger("AdmobNativeAdProvider");

    /**
     * Impression, click and close events reach the listeners only when adUnitId is non-empty; both
     * ids start as null.
     */
    public static class NativeAdListener extends AdListener {
        public String adUnitId = null;
        public String placementId  = null;
    }

    public final class AdLoadCallback extends NativeAdListener {

        // Lets a scheduled retry reach the provider that started this load
        public AdmobNativeAdProvider getProvider() {
            return AdmobNativeAdProvider.this;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            LOGGER.logError("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode()
                    + ", msg: " + loadAdError.getMessage(), null);
            // Clearing loadStartTime lifts the 60-second in-flight guard in doLoadAd, so the
            // scheduled retry is not skipped as already loading.
            nativeAd = null;
            loadStartTime = 0;

            // The retry calls doLoadAd rather than loadAd, so the retry count kept by retryHelper
            // is not reset between attempts.
            retryHelper.scheduleRetry(() -> getProvider().doLoadAd());
        }

        @Override
        public void onAdImpression() {
            // This reads the provider's current ad. After loadNativeAd hands an ad off, that field
            // is null or holds a newer ad, so the logged source may not match the ad being shown.
            NativeAd ad = nativeAd;
            LOGGER.logDebug("==> onAdImpression, ad source name: "
                    + (ad == null ? "null" : AdmobUtils.getAdSourceName(ad.getResponseInfo())));
            if (!TextUtils.isEmpty(adUnitId)) {
                adConfig.forEachListener(listener -> listener.onAdImpression(AdType.Native, adUnitId, placementId));
            }
        }

        @Override
        public void onAdClicked() {
            LOGGER.logDebug("==> onAdClicked");
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            ArrayList<AdsManager.AdEventListener> listeners = adConfig.listeners;
            if (listeners.isEmpty()) {
                return;
            }

            for (AdsManager.AdEventListener listener : listeners) {
                listener.onAdClicked2(AdType.Native, adUnitId, placementId);
            }
        }

        @Override
        public void onAdClosed() {
            LOGGER.logDebug("==> onAdClosed");
            if (!TextUtils.isEmpty(adUnitId)) {
                adConfig.forEachListener(listener -> listener.onAdDismissed(AdType.Native, adUnitId, placementId));
            }
        }
    }

    public final AdsManager adsController = AdsManager.getInstance();
    public final AdsListenerList adConfig;
    public NativeAd nativeAd;
    public Trace loadTrace;
    public NativeAdListener adListener;

    public final AdRetryHelper retryHelper;
    /**
     * loadStartTime is the elapsedRealtime when a request began, and 0 when none is in flight;
     * lastLoadTime is when the cached ad arrived.
     */
    public long loadStartTime;
    public long lastLoadTime;

    public AdmobNativeAdProvider(AdsListenerList adConfig) {
        this.adConfig = adConfig;
        retryHelper = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // An ad loaded longer ago than the window given to AdsUtils.isWithinHours, here 4, counts
        // as not ready even though it is still cached.
        return nativeAd != null
                && AdsUtils.isWithinHours(4, lastLoadTime);
    }

    @Override
    public final void loadNativeAd(AdsManager.NativeAdPresenter presenter) {
        // When nothing fresh is cached, the presenter is left untouched and no load starts here.
        if (!isReady()) {
            return;
        }

        if (presenter instanceof AdmobNativeAdPresenter) {
            ((AdmobNativeAdPresenter) presenter).setNativeAd(nativeAd, null, adListener);

            // Both fields are cleared before reloading, so the same ad cannot go to a second
            // presenter. This also makes isReady false, which lets doLoadAd fetch the next ad.
            nativeAd = null;
            adListener = null;

            doLoadAd();
        }
    }

    @Override
    public final void pauseLoadAd() {
        LOGGER.logDebug("==> pauseLoadAd");
        // Only the retry state is reset; a request already sent to the AdLoader keeps running, and
        // its callbacks still update this provider.
        retryHelper.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOGGER.logDebug("==> resumeLoadAd");
        // Example: a load began at elapsed 100000 ms. Resuming at 130000 sees 30000 < 60000 and
        // skips; resuming at 170000 treats the request as stale and starts over.
        if (isReady() || (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000) /* 60s*/) {
            LOGGER.logDebug("Is ready or loading, no need to load ad");
            return;
        }
        loadAd();
    }

    @Override
    public final void loadAd() {
        retryHelper.reset();
        doLoadAd();
    }

    public final void doLoadAd() {
        LOGGER.logDebug("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);
        AdsConfig config = adsController.adConfig;
        if (config == null) {
            return;
        }

        String nativeAdUnitId = config.nativeAdUnitId;
        if (TextUtils.isEmpty(nativeAdUnitId)) {
            LOGGER.logDebug("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isReady()) {
            LOGGER.logDebug("Skip loading, already loaded");
            return;
        }

        if (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime) < 60 * 1000) {
            LOGGER.logDebug("Skip loading, already loading");
            return;
        }

        if (!config.backgroundLoading && !AdsAppStateController.isForeground()) {
            LOGGER.logDebug("Skip loading, not foreground");
            return;
        }

        AdDirector director = adsController.adDirector;
        if (!director.shouldLoadAd()) {
            LOGGER.logDebug("Skip loading, should not load");
            return;
        }

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOGGER.logDebug("HeldActivity is empty, do not load");
            return;
        }

        loadStartTime = SystemClock.elapsedRealtime();
        AdLoadCallback loadCallback = new AdLoadCallback();
        AdLoader adLoader = new AdLoader.Builder(activity, nativeAdUnitId)
                .forNativeAd(ad -> {
                    LOGGER.logDebug("==> onNativeAdLoaded, ad source name: " + AdmobUtils.getAdSourceName(ad.getResponseInfo()));
                    nativeAd = ad;
                    adListener = loadCallback;
                    retryHelper.reset();
                    lastLoadTime = SystemClock.elapsedRealtime();
                    loadStartTime = 0;
                    if (loadTrace != null) {
                        loadTrace.stop();
                    }
                    adConfig.forEachListener(listener -> listener.onAdLoaded(AdType.Native, loadCallback.adUnitId, AdmobUtils.getAdSourceName(ad.getResponseInfo())));
                })
                .withAdListener(loadCallback)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdmobUtils.addContentUrls(adRequestBuilder);
        AdRequest request = adRequestBuilder.build();
        adLoader.loadAd(request);

        // The trace is created after the request is sent and stays null until the first load gets
        // here, which is why the success path checks it for null.
        loadTrace = FirebasePerformance.getInstance().newTrace("AdmobNativeAdLoad");
        loadTrace.start();
    }
}
