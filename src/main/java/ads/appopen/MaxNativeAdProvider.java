/*
 * Keeps at most one preloaded AppLovin MAX native ad and hands it to presenters. doLoadAd runs a
 * chain of guards (config, ad unit, freshness, in-flight window, foreground, director, held
 * activity) before it starts a load. On success the listener either caches the ad or pops a
 * waiting presenter from PresenterStack and gives it the ad at once. Each handoff, from
 * loadNativeAd or from the listener, clears ad and loader and then starts the next load, so the
 * cache refills itself. Failures retry through AdRetryHelper, whose count loadAd resets and the
 * retry path keeps.
 */
package ads.appopen;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads3.ActivityHolder;
import app.ads3.AdRetryHelper;
import app.ads3.AdsUtils;
import app.concurrent.ThLogger;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PresenterStack;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Stack;

public final class MaxNativeAdProvider implements AdsManager.NativeAdController {
    public static final ThLogger LOG = new ThLogger("MaxNativeAdProvider");

    public final AdsListenerList adsCore;
    public final AdsManager adsController;
    public final AdRetryHelper retryHelper;
    public MaxNativeAdLoader loader;
    public MaxAd ad;
    public long loadedTime;
    /**
     * Zero means no load in flight; otherwise it holds the elapsedRealtime of the last request,
     * which counts as in flight for 60 seconds, after which a new load is allowed even if no
     * callback came.
     */
    public long loadStartTime;

    public Trace trace;

    public MaxNativeAdProvider(AdsListenerList adsCore) {
        this.adsCore = adsCore;
        this.adsController = AdsManager.getInstance();
        retryHelper = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // A loaded ad is only usable for 4 hours
        return ad != null && AdsUtils.isWithinHours(4, loadedTime);
    }

    @Override
    public final void loadNativeAd(AdsManager.NativeAdPresenter nativeAdBase) {
        // Both ad and loader must be present, because the presenter is given the loader that
        // produced the ad; a presenter of another type gets nothing and the cached ad stays.
        if (isReady() && loader != null) {
            if (nativeAdBase instanceof MaxNativeAdPresenter) {
                ((MaxNativeAdPresenter)nativeAdBase).setNativeAd(ad, loader, null);
                ad = null;
                loader = null;
                doLoadAd();
            }
        }
    }

    @Override
    public final void pauseLoadAd() {
        LOG.logDebug("==> pauseLoadAd");
        // Only the retry helper is reset; an in-flight load, the cached ad and the timestamps are
        // left as they are.
        retryHelper.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOG.logDebug("==> resumeLoadAd");

        // Example: a load started at elapsed 10,000 ms blocks resume until 70,000 ms; at 50,000
        // the difference is 40,000 < 60,000 and nothing happens, while at 75,000 it is 65,000 and
        // loadAd runs.
        if (isReady() || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000)) {
            LOG.logDebug("Is ready or loading, no need to load ad");
            return;
        }

        loadAd();
    }

    public final void doLoadAd() {
        LOG.logDebug("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);

        if (adsController.adConfig == null) {
            return;
        }

        String adUnitId = adsController.adConfig.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.logDebug("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isReady()) {
            LOG.logDebug("Skip loading, already loaded");
            return;
        }

        if (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000) {
            LOG.logDebug("Skip loading, already loading");
            return;
        }

        boolean allowLoadAd = adsController.adConfig.backgroundLoading;
        if (!allowLoadAd && !AdsAppStateController.isForeground()) {
            LOG.logDebug("Skip loading, not foreground");
            return;
        }

        AdType type = AdType.Interstitial;
        if (!adsController.adDirector.shouldLoadAd()) {
            LOG.logDebug("Skip loading, should not load");
            return;
        }

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.logDebug("HeldActivity is empty, do not load");
            return;
        }

        loadStartTime = SystemClock.elapsedRealtime();
        loader = new MaxNativeAdLoader(adUnitId, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                LOG.logDebug("==> onNativeAdLoadFailed, code: " + maxError.getCode() +
                        ", msg: " + maxError.getMessage());
                ad = null;
                // Clearing the start time lets the scheduled retry pass the in-flight guard
                // instead of waiting out the 60-second window.
                loadStartTime = 0;
                retryHelper.scheduleRetry(() -> MaxNativeAdProvider.this.doLoadAd());
            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
                LOG.logDebug("==> onNativeAdLoaded, revenue: " + maxAd.getRevenue());
                ad = maxAd;
                retryHelper.reset();

                loadedTime = SystemClock.elapsedRealtime();
                loadStartTime = 0;

                ArrayList<AdsManager.AdEventListener> listeners = adsCore.listeners;
                if (!listeners.isEmpty()) {
                    for (AdsManager.AdEventListener listener : listeners) {
                        listener.onAdRequested(AdType.Native);
                    }
                }

                if (trace != null) {
                    trace.stop();
                }

                // Hand the fresh ad to a presenter that is waiting for one
                Stack<AdsManager.NativePresenter> presenters = PresenterStack.getInstance().presenters;
                AdsManager.NativePresenter presenter;
                if (presenters.isEmpty()) {
                    presenter = null;
                } else {
                    // The presenter is popped before the type check, so a presenter of another
                    // type leaves the stack without receiving the ad, which then stays cached.
                    presenter = presenters.pop();
                }
                if (presenter instanceof MaxNativeAdPresenter) {
                    ((MaxNativeAdPresenter)presenter).setNativeAd(maxAd, loader, null);
                    ad = null;
                    loader = null;
                    // loadStartTime was cleared above and ad is now null, so this reload passes
                    // the freshness and in-flight guards and refills the cache.
                    doLoadAd();
                }
            }
        });
        loader.loadAd();

        // The trace is created after the request and stopped in onNativeAdLoaded; each load
        // replaces the previous trace object.
        trace = FirebasePerformance.getInstance().newTrace("MaxNativeAdLoad");
        trace.start();
    }

    @Override
    public final void loadAd() {
        // Resetting first makes an explicit load start a fresh retry sequence, whereas scheduled
        // retries call doLoadAd directly and keep the count.
        retryHelper.reset();
        doLoadAd();
    }
}
