/*
 * Preloads one AppLovin MAX rewarded ad and shows it on request. doLoadAd applies the same guard
 * chain as the native provider, then requests an ad with a listener that handles only load events.
 * The SDK object holds the ad itself, so readiness combines rewardedAd.isReady() with the load
 * timestamp. showRewarded checks the director and readiness, then installs a display listener and
 * a revenue listener that share a fresh impression ID. Load failures retry through AdRetryHelper,
 * and loadAd restarts the retry count.
 */
package ads.appopen;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads3.ActivityHolder;
import app.ads3.AdRetryHelper;
import app.ads3.AdsUtils;
import app.base.BaseActivity;
import app.concurrent.ThLogger;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MaxRewardedAdProvider implements AdsManager.RewardedAdController {
    public static final ThLogger LOG = new ThLogger("MaxRewardedAdProvider");

    public final AdsListenerList adsCore;
    public final AdsManager adsController;
    public MaxRewardedAd rewardedAd;
    public final AdRetryHelper retryHelper;
    public long loadedTime;
    /**
     * Zero when idle; otherwise the elapsedRealtime of the last request, which blocks new loads
     * for 60 seconds.
     */
    public long loadStartTime;

    public Trace trace;

    public MaxRewardedAdProvider(AdsListenerList adsCore) {
        this.adsCore = adsCore;
        this.adsController = AdsManager.getInstance();
        retryHelper = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // A loaded ad is only usable for 4 hours
        return rewardedAd != null && rewardedAd.isReady() && AdsUtils.isWithinHours(4, loadedTime);
    }

    @Override
    public final void showRewarded(final BaseActivity activity, final String scene,
                             final AdsManager.RewardedAdCallback callback) {

        // The director decides per scene whether a rewarded ad may be shown; a refusal reports a
        // failed show through the callback and leaves the loaded ad untouched.
        boolean shouldLoadAd = adsController.adDirector.loadAd(AdType.Rewarded, scene);
        if (!shouldLoadAd) {
            LOG.logDebug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }

        if (!isReady()) {
            LOG.logError("Rewarded Ad is not ready, fail to to show", null);
            callback.onAdFailedToShow();
            return;
        }

        final AtomicBoolean isAdShowed = new AtomicBoolean(false);
        // A new random ID for each show goes to the display listener, the local extras and the
        // revenue report alike, tying all three to this impression.
        final String impressionId = UUID.randomUUID().toString();
        // The fully qualified name selects the package-level RewardedAdListener, not the nested
        // class of the same simple name, and it replaces the load listener set in doLoadAd for
        // this show.
        rewardedAd.setListener(new ads.appopen.RewardedAdListener(this, scene, callback, impressionId, isAdShowed));
        rewardedAd.setLocalExtraParameter("scene", scene);
        rewardedAd.setLocalExtraParameter("impression_id", impressionId);
        // The activity passed to showRewarded, not the held activity used for loading, is reported
        // with the revenue event.
        rewardedAd.setRevenueListener(ad -> AdRevenueReporter.getInstance().reportMaxIlrd(activity, AdType.Rewarded, ad, scene, impressionId, adsCore));
        rewardedAd.showAd();
    }

    @Override
    public final void pauseLoadAd() {
        LOG.logDebug("==> pauseLoadAd");
        retryHelper.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOG.logDebug("==> resumeLoadAd");
        if (isReady() || (loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000)) {
            LOG.logDebug("Is ready or loading, no need to load ad");
            return;
        }

        loadAd();
    }

    public final void doLoadAd(final boolean auto) {
        LOG.logDebug("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);

        if (adsController.adConfig == null) {
            return;
        }

        String adUnitId = adsController.adConfig.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.logDebug("RewardedAdUnitId is empty, do not load");
            return;
        }

        // auto set to true skips only this already-loaded check; every other guard still applies.
        if (!auto && isReady()) {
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
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(new EmptyRewardedAdListener() {

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LOG.logDebug("==> onAdLoadFailed" +
                        ", errorCode: " + error.getCode() +
                        ", msg: " + error.getMessage());
                // Only the start time is cleared so that the retry passes the in-flight guard;
                // rewardedAd itself is kept.
                loadStartTime = 0;
                retryHelper.scheduleRetry(() -> doLoadAd(false));
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                LOG.logDebug("==> onAdLoaded, revenue: " + maxAd.getRevenue());
                // The ad is not stored here; isReady reads readiness back through rewardedAd, and
                // loadedTime starts the freshness window.
                retryHelper.reset();

                loadedTime = SystemClock.elapsedRealtime();
                loadStartTime = 0;

                adsCore.forEachListener(l -> l.onAdRequested(AdType.Rewarded));

                if (trace != null) {
                    trace.stop();
                }
            }
        });
        rewardedAd.loadAd();

        // The trace is started after the request and stopped only in onAdLoaded; each load
        // replaces the previous trace object.
        trace = FirebasePerformance.getInstance().newTrace("MaxRewardedAdLoad");
        trace.start();
    }

    @Override
    public final void loadAd() {
        retryHelper.reset();
        // Retries scheduled after a failure call doLoadAd(false) directly, so only this entry
        // point resets the retry count.
        doLoadAd(false);
    }

    // Ignores the load callbacks; subclasses handle display events
    public abstract static class RewardedAdListener
            implements MaxRewardedAdListener {

        /**
         * Declared final, so a subclass used as a show listener cannot react to load results.
         */
        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {
        }

        @Override
        public final void onAdLoaded(MaxAd ad) {
        }
    }

    // Ignores the display callbacks; subclasses handle load events
    public abstract static class EmptyRewardedAdListener implements MaxRewardedAdListener {

        /**
         * Declared final, so the load listener built in doLoadAd cannot react to display, click or
         * reward events.
         */
        @Override
        public final void onAdClicked(MaxAd ad) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
        }

        @Override
        public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        }
    }
}
