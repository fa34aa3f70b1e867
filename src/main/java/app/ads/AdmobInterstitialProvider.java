/*
 * Loads, caches and shows a single AdMob interstitial. doLoadAd runs a chain of guards, starts
 * InterstitialAd.load and begins a Firebase trace. LoadRetryCallback stores the ad on success, or
 * clears state and schedules a retry through AdRetryHelper on failure. showInterstitial checks the
 * manager gate and readiness, attaches paid and full-screen callbacks tagged with a fresh request
 * id, and shows the ad; dismissal or a show failure drops the cached ad and starts the next load.
 * loadStartTime and lastLoadTime are shared by both paths and act as the in-flight and freshness
 * markers.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.ads3.ActivityHolder;
import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.UUID;

public final class AdmobInterstitialProvider implements AdsManager.InterstitialAdController {

    public static final ThLogger LOG = new ThLogger("AdmobInterstitialAdProvider");

    public final Context context;

    public final AdsListenerList listener;
    public final AdsManager adDirector;

    /**
     * 重试策略，在加载失败时延迟重试。
     */
    public final AdRetryHelper retryPolicy;

    /**
     * Null when nothing is loaded or once a shown ad is consumed; only onAdLoaded sets it.
     */
    public InterstitialAd interstitialAd;
    /**
     * elapsedRealtime when the current load began, and 0 when idle. A non-zero value under one
     * minute old means a load is in flight, so a load whose callback never arrives stops blocking
     * new loads after a minute.
     */
    public long loadStartTime;
    /**
     * elapsedRealtime of the last successful load, used by isReady for freshness.
     */
    public long lastLoadTime;

    /**
     * 插屏广告加载性能监测Trace。
     */
    public Trace loadTrace;

    public AdmobInterstitialProvider(Application application, AdsListenerList adsListener) {
        this.context = application.getApplicationContext();
        this.listener = adsListener;
        this.adDirector = AdsManager.getInstance();
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // An ad that is held but fails the four-hour check counts as not ready, so doLoadAd will
        // load a replacement for it.
        return this.interstitialAd != null && AdsUtils.isWithinHours(4, this.lastLoadTime);
    }

    @Override
    public final void showInterstitial(Activity activity, String scene, AdsManager.InterstitialAdCallback callback) {
        // The manager decides per scene whether an interstitial may show. On this and the next
        // early exit the callback, which may be null, gets onAdFailedToShow.
        if (!adDirector.adDirector.loadAd(AdType.Interstitial, scene)) {
            LOG.logDebug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }

            return;
        }

        if (!isReady()) {
            LOG.logError("Interstitial Ad is not ready, fail to to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }

            return;
        }

        // A local copy is captured by the callbacks below, so they keep referring to this ad after
        // the field is cleared or replaced.
        InterstitialAd interstitialAd = this.interstitialAd;
        // One id per showing tags its paid, shown, clicked and dismissed events alike.
        String requestId = UUID.randomUUID().toString();
        interstitialAd.setOnPaidEventListener(new AdPaidEventListener(this, interstitialAd, scene, requestId, 1));
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LOG.logDebug("==> onAdShowedFullScreenContent, ad source name: " + AdmobUtils.getAdSourceName(interstitialAd.getResponseInfo()));

                if (callback != null) {
                    callback.onAdShowed();
                }
                listener.forEachListener(new ShowEventTask(scene, requestId, 1));
            }

            @Override
            public void onAdClicked() {
                LOG.logDebug("==> onAdClicked");

                listener.forEachListener(lis -> lis.onAdClicked2(AdType.Interstitial, scene, requestId));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LOG.logDebug("==> onAdDismissedFullScreenContent");
                if (callback != null) {
                    callback.onAdClosed();
                }
                // Cleared before doLoadAd; otherwise isReady would still be true and the reload
                // would be skipped.
                AdmobInterstitialProvider.this.interstitialAd = null;

                listener.forEachListener(new DismissEventTask(scene, requestId, 1));

                // The interstitialAd needs to reload Ad after being consumed.
                doLoadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                LOG.logDebug("==> onAdFailedToShowFullScreenContent, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage());
                if (callback != null) {
                    // The response info is logged only when a callback was supplied.
                    AdmobUtils.logResponseInfo(interstitialAd.getResponseInfo());
                    callback.onAdFailedToShow();
                }

                // Same reset as on dismissal, so a failed show also triggers a fresh load.
                AdmobInterstitialProvider.this.interstitialAd = null;

                doLoadAd();
            }
        });
        interstitialAd.show(activity);
    }

    @Override
    public final void pauseLoadAd() {
        LOG.logDebug("==> pauseLoadAd");
        // Only the retry helper is reset; loadStartTime and any load already issued are left
        // untouched.
        retryPolicy.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOG.logDebug("==> resumeLoadAd");

        // Mirrors doLoadAd's in-flight guard. For example, a load started 30 s ago is skipped,
        // while one started 90 s ago leads to loadAd.
        if (!isReady() && !(loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < DateUtils.MINUTE_IN_MILLIS)) {
            loadAd();
        } else {
            LOG.logDebug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public final void loadAd() {
        // Resetting here makes an explicit load start a new retry sequence, while retries call
        // doLoadAd directly and keep their count.
        retryPolicy.reset();

        doLoadAd();
    }

    public final void doLoadAd() {
        LOG.logDebug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        // Guards run in order: config, unit id, readiness, in-flight, foreground, manager
        // permission, held activity. Each one returns without scheduling a retry.
        AdsConfig adsConfig = adDirector.adConfig;
        if (adsConfig == null) {
            return;
        }

        String interstitialAdUnitId = adsConfig.interstitialAdUnitId;
        if (TextUtils.isEmpty(interstitialAdUnitId)) {
            LOG.logDebug("InterstitialAdUnitId is empty, do not load");
            return;
        }

        if (isReady()) {
            LOG.logDebug("Skip loading, already loaded");
            return;
        }

        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < DateUtils.MINUTE_IN_MILLIS) {
            LOG.logDebug("Skip loading, already loading");
            return;
        }

        // Unless the config allows background loading, the AdsAppStateController check must pass.
        if (!adsConfig.backgroundLoading && !AdsAppStateController.h()) {
            LOG.logDebug("Skip loading, not foreground");
            return;
        }

        if (!adDirector.adDirector.shouldLoadAd()) {
            LOG.logDebug("Skip loading, should not load");
            return;
        }

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.logDebug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the request is issued, so any doLoadAd call within the next minute sees a
        // load in flight.
        loadStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.addContentUrls(builder);
        InterstitialAd.load(activity, interstitialAdUnitId, builder.build(), new LoadRetryCallback());
        // A new trace replaces the previous one on every load and is stopped in onAdLoaded.
        loadTrace = FirebasePerformance.getInstance().newTrace("AdmobInterstitialAdLoad");
        loadTrace.start();
    }

    /**
     * One instance is made per load request, and its outer reference is what DelegatingListener
     * uses to rerun doLoadAd.
     */
    final class LoadRetryCallback extends InterstitialAdLoadCallback {

        // Lets the retry callback reach the provider that started the load.
        final AdmobInterstitialProvider outer = AdmobInterstitialProvider.this;

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            LOG.logDebug("==> onAdLoaded, adSourceName: " + AdmobUtils.getAdSourceName(interstitialAd.getResponseInfo()));
            AdmobInterstitialProvider.this.interstitialAd = interstitialAd;
            // Success ends the retry sequence and clears the in-flight marker, while lastLoadTime
            // starts the freshness window.
            retryPolicy.reset();
            lastLoadTime = SystemClock.elapsedRealtime();
            loadStartTime = 0;

            // Every registered listener is told that an interstitial was obtained.
            ArrayList listeners = listener.listeners;
            if (!listeners.isEmpty()) {
                for (AdsManager.AdEventListener lis : (ArrayList<AdsManager.AdEventListener>) listeners) {
                    lis.onAdRequested(AdType.Interstitial);
                }
            }

            if (loadTrace != null) {
                loadTrace.stop();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            LOG.logError("==> onAdFailedToLoad, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage() + ", retried: " + retryPolicy.retryCount, null);
            interstitialAd = null;
            loadStartTime = 0;
            // The retry goes through doLoadAd rather than loadAd, so the retry count kept by the
            // helper is not reset.
            retryPolicy.scheduleRetry(() -> outer.doLoadAd());
        }
    }

}
