/*
 * Loads and shows a single MAX interstitial and reloads after each close or failed display.
 * doLoadAd guards every load: it needs config and a unit id, skips when an ad is ready or a load
 * started within the last 60 seconds, and also needs foreground (unless config allows background
 * loading), director approval and a held activity. Load results reset or schedule retries through
 * retryPolicy. showInterstitial swaps in display-only listeners tied to a fresh impression id and
 * routes revenue to AdRevenueReporter. Shared state: interstitialAd, lastLoadAttemptMillis
 * (nonzero while a load is pending), loadedAtMillis and loadTrace.
 */
package ads.appopen;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads3.ActivityHolder;
import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.concurrent.ThLogger;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class MaxInterstitialProvider implements AdsManager.InterstitialAdController {
    public static final ThLogger logger = new ThLogger("MaxInterstitialAdProvider");

    public final AdsManager velvoTraCore;
    public final AdsListenerList adManager;
    /**
     * SystemClock.elapsedRealtime() at the start of the pending load, or 0 when no load is
     * pending. doLoadAd and resumeLoadAd treat a nonzero value under 60 seconds old as a load in
     * flight.
     */
    public long lastLoadAttemptMillis;
    /**
     * elapsedRealtime() of the last successful load. isReady tests it with
     * AdsUtils.isWithinHours(4, ...).
     */
    public long loadedAtMillis;

    public final AdRetryHelper retryPolicy;

    public MaxInterstitialAd interstitialAd;

    public Trace loadTrace;

    public MaxInterstitialProvider(AdsListenerList adManager) {
        this.velvoTraCore = AdsManager.getInstance();
        this.adManager = adManager;
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // Ready means an ad object exists, MAX reports it ready and the load time passes the
        // 4-hour check. Any one failing makes showInterstitial fail and lets doLoadAd start a new
        // load.
        return interstitialAd != null
                && interstitialAd.isReady()
                && AdsUtils.isWithinHours(4, loadedAtMillis);
    }

    @Override
    public final void showInterstitial(final Activity activity, final String scene, final AdsManager.InterstitialAdCallback callback) {
        // The director is asked first, so a blocked scene fails without using the loaded ad.
        // callback may be null on every failure path.
        boolean shouldShowAd = velvoTraCore.adDirector.loadAd(AdType.Interstitial, scene);
        if (!shouldShowAd) {
            logger.logDebug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        if (!isReady()) {
            logger.logError("Interstitial Ad is not ready, fail to to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        if (interstitialAd == null) {
            logger.logError("mInterstitialAd is null, should not be here", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        // Each show gets a new random impression id. It tags the listener events, the local extra
        // parameter and the revenue report of this one display.
        final String impressionId = UUID.randomUUID().toString();
        // Replacing the listener drops the load-phase listener. BaseLoadListener makes load
        // callbacks no-ops during display.
        interstitialAd.setListener(new BaseLoadListener() {
            @Override
            public void onAdHidden(MaxAd ad) {
                logger.logDebug("==> onAdHidden");

                if (callback != null) {
                    callback.onAdClosed();
                }

                // Clearing the ad before doLoadAd makes isReady false, so the reload is not
                // skipped as "already loaded". The retry count is not reset here, unlike loadAd.
                interstitialAd = null;
                doLoadAd();
                ArrayList listeners = adManager.listeners;
                if (!listeners.isEmpty()) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ((AdsManager.AdEventListener) it.next()).onAdDismissed(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                logger.logDebug("==> onAdClicked");

                ArrayList listeners = adManager.listeners;
                if (!listeners.isEmpty()) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ((AdsManager.AdEventListener) it.next()).onAdClicked2(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                logger.logDebug("==> onAdDisplayed");

                if (callback != null) {
                    callback.onAdShowed();
                }

                ArrayList listeners = adManager.listeners;
                if (!listeners.isEmpty()) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ((AdsManager.AdEventListener) it.next()).onAdImpression(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                logger.logError("==> onAdDisplayFailed, errorCode: " + error.getCode(), null);

                if (callback != null) {
                    AdRevenueReporter.normalizeNetworkName(ad.getNetworkName());
                    callback.onAdFailedToShow();
                }

                // After a failed display the ad is discarded and a new load is attempted, as after
                // a normal close.
                interstitialAd = null;
                doLoadAd();
            }
        });

        interstitialAd.setLocalExtraParameter("scene", scene);
        interstitialAd.setLocalExtraParameter("impression_id", impressionId);
        // The revenue listener captures this show's activity, scene and impression id, so it is
        // set again on each show.
        interstitialAd.setRevenueListener(ad -> AdRevenueReporter.getInstance().reportMaxIlrd(activity, AdType.Interstitial, ad, scene, impressionId, adManager));
        interstitialAd.showAd();
    }

    @Override
    public final void loadAd() {
        // A caller-requested load starts the retry count from zero before the guarded load.
        retryPolicy.reset();
        doLoadAd();
    }

    @Override
    public final void pauseLoadAd() {
        logger.logDebug("==> pauseLoadAd");
        retryPolicy.reset();
    }

    @Override
    public final void resumeLoadAd() {
        logger.logDebug("==> resumeLoadAd");

        // Skips when an ad is ready or a load started under 60 seconds ago. For example, an
        // attempt at 100000 ms blocks resumes at 130000 but not at 170000. This avoids resetting
        // the retry count during a pending load.
        boolean shouldSkipLoad = isReady()
                || lastLoadAttemptMillis > 0
                && SystemClock.elapsedRealtime() - lastLoadAttemptMillis < 60000L;

        if (shouldSkipLoad) {
            logger.logDebug("Is ready or loading, no need to load ad");
            return;
        }

        loadAd();
    }

    /**
     * Each guard returns without touching lastLoadAttemptMillis, so only a load that actually
     * starts opens the 60-second window.
     */
    public final void doLoadAd() {
        logger.logDebug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);

        AdsConfig adsConfig = velvoTraCore.adConfig;
        if (adsConfig == null) {
            return;
        }

        String unitId = adsConfig.interstitialAdUnitId;

        if (TextUtils.isEmpty(unitId)) {
            logger.logDebug("InterstitialAdUnitId is empty, do not load");
            return;
        }

        logger.logDebug("UnitId: " + unitId);

        if (isReady()) {
            logger.logDebug("Skip loading, already loaded");
            return;
        }

        // If neither load callback arrives, this window lets a new load start once 60 seconds have
        // passed.
        boolean shouldNotLoadAd = lastLoadAttemptMillis > 0
                && SystemClock.elapsedRealtime() - lastLoadAttemptMillis < 60000L;
        if (shouldNotLoadAd) {
            return;
        }

        // Config may allow loading interstitial ads in background.
        if (!adsConfig.backgroundLoading && !AdsAppStateController.isAppForeground()) {
            logger.logDebug("Skip loading, not foreground");
            return;
        }

        boolean shouldLoadAd = AdsManager.getInstance().adDirector.shouldLoadAd();
        if (!shouldLoadAd) {
            logger.logDebug("Skip loading, should not load");
            return;
        }

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.logDebug("HeldActivity is empty, do not load");
            return;
        }

        // 标记开始加载时间
        lastLoadAttemptMillis = SystemClock.elapsedRealtime();

        // A new MaxInterstitialAd replaces any previous one held in the field.
        interstitialAd = new MaxInterstitialAd(unitId, activity);

        // DisplayEventListener makes display callbacks no-ops while loading. showInterstitial
        // installs the display listener later.
        interstitialAd.setListener(new DisplayEventListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                logger.logDebug("==> onAdLoaded, revenue: " + ad.getRevenue());
                retryPolicy.reset();

                // 标记加载成功
                loadedAtMillis = SystemClock.elapsedRealtime();
                // Clearing the in-flight mark on success and on failure stops later guards from
                // treating the finished load as pending.
                lastLoadAttemptMillis = 0;
                // Listeners get onAdRequested only after a successful load.
                adManager.forEachListener(val -> {
                    val.onAdRequested(AdType.Interstitial);
                });

                // The trace is created after loadAd() is called, so the field can be null here on
                // the first load.
                if (loadTrace != null) {
                    loadTrace.stop();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                logger.logError("==> onAdLoadFailed, errorCode: " + error.getCode()
                        + ", message: " + error.getMessage()
                        + ", retried: " + retryPolicy.retryCount, null);
                // 加载失败标记
                lastLoadAttemptMillis = 0;

                // lastLoadAttemptMillis was cleared above, so the retried doLoadAd is not blocked
                // by the 60-second window. retryPolicy decides when it runs.
                retryPolicy.scheduleRetry(() -> doLoadAd());
            }
        });

        interstitialAd.loadAd();

        // 埋点
        loadTrace = FirebasePerformance.getInstance().newTrace("MaxInterstitialAdLoad");
        loadTrace.start();
    }

    /**
     * Makes the load callbacks final no-ops, so a display-phase listener needs only the display
     * methods.
     */
    public abstract static class BaseLoadListener implements MaxAdListener {

        @Override
        public final void onAdLoaded(MaxAd ad) {
        }

        @Override
        public final void onAdLoadFailed(String s, MaxError maxError) {
        }

    }

    /**
     * Makes the display callbacks final no-ops, so a load-phase listener needs only onAdLoaded and
     * onAdLoadFailed.
     */
    public abstract static class DisplayEventListener implements MaxAdListener {

        @Override
        public final void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public final void onAdHidden(MaxAd maxAd) {
        }

        @Override
        public final void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

    }
}
