/*
 * Keeps at most one loaded rewarded ad and shows it on request. doLoadAd passes a chain of gates
 * before issuing RewardedAd.load with a LoadCallback. That callback either stores the ad and
 * stamps loadedTime, or clears state and asks retryTimer to run doLoadAd again. loadingStartTime
 * marks a load in flight and is zero when idle. Together with rewardedAd and loadedTime it is the
 * state shared by the load, resume, readiness and show paths, all measured on
 * SystemClock.elapsedRealtime.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.ads3.ActivityHolder;
import app.ads3.AdDirector;
import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.base.BaseActivity;
import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdmobRewardedAdProvider implements AdsManager.RewardedAdController {
    public static final ThLogger LOG = new ThLogger("AdmobRewardedAdProvider");
    public final Context appContext;
    public final AdsListenerList config;
    public final AdsManager adsManager;
    public RewardedAd rewardedAd;
    /**
     * Holds the retry count logged by doLoadAd; it is reset on each external loadAd, on pause and
     * after a successful load.
     */
    public final AdRetryHelper retryTimer;
    public Trace loadTrace;
    /**
     * Elapsed-realtime stamp of the last issued load, or 0 when none is pending; both load
     * callbacks set it back to 0.
     */
    public long loadingStartTime;
    public long loadedTime;

    public AdmobRewardedAdProvider(Application application, AdsListenerList adsListenerList) {
        this.appContext = application.getApplicationContext();
        this.config = adsListenerList;
        this.adsManager = AdsManager.getInstance();
        this.retryTimer = new AdRetryHelper();
    }

    /**
     * force only bypasses the already-loaded check; every other gate still applies, including the
     * one-minute in-flight window.
     */
    public final void doLoadAd(boolean force) {
        ThLogger logger = LOG;
        logger.logDebug("==> doLoadAd, retriedTimes: " + this.retryTimer.retryCount);
        AdsConfig adsConfig = this.adsManager.adConfig;
        if (adsConfig == null) {
            return;
        }
        String unitId = adsConfig.rewardedAdUnitId;
        if (TextUtils.isEmpty(unitId)) {
            logger.logDebug("RewardedAdUnitId is empty, do not load");
            return;
        }
        if (!force && isReady()) {
            logger.logDebug("Skip loading, already loaded");
            return;
        }
        // A load started less than a minute ago still counts as in progress.
        if (this.loadingStartTime > 0 && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000) {
            // Example: a load issued at 10,000 ms still counts as pending at 50,000 ms (40,000 <
            // 60,000). At 75,000 ms a new load is allowed even if no callback has arrived.
            logger.logDebug("Skip loading, already loading");
            return;
        }
        // Unless the config allows background loading, loads are issued only while the app is in
        // the foreground.
        if (!adsConfig.backgroundLoading && !AdsAppStateController.isForeground()) {
            logger.logDebug("Skip loading, not foreground");
            return;
        }
        AdDirector adDirector = this.adsManager.adDirector;
        AdType type = AdType.Interstitial;
        if (!adDirector.shouldLoadAd()) {
            logger.logDebug("Skip loading, should not load");
            return;
        }
        // RewardedAd.load is given the currently held activity rather than appContext, so no load
        // happens without one.
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.logDebug("HeldActivity is empty, do not load");
            return;
        }
        // The pending stamp is taken just before the request, so a second call within the next
        // minute is turned away.
        this.loadingStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.addContentUrls(builder);
        RewardedAd.load(activity, unitId, builder.build(), new LoadCallback());
        (this.loadTrace = FirebasePerformance.getInstance().newTrace("AdmobRewardedAdLoad")).start();
    }

    // A loaded ad is only shown within four hours of loading.
    @Override
    public final boolean isReady() {
        return this.rewardedAd != null && AdsUtils.isWithinHours(4, this.loadedTime);
    }

    @Override
    public final void loadAd() {
        // Clearing the retry state first makes a caller-triggered load start its retry sequence
        // over.
        this.retryTimer.reset();
        doLoadAd(false);
    }

    @Override
    public final void pauseLoadAd() {
        LOG.logDebug("==> pauseLoadAd");
        // Only the retry state is reset; a load already issued is not cancelled, and
        // loadingStartTime keeps its value.
        this.retryTimer.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOG.logDebug("==> resumeLoadAd");
        // Uses the same one-minute pending test as doLoadAd; otherwise it goes through loadAd, so
        // the retry state is reset as well.
        if (isReady() || (this.loadingStartTime > 0 && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000)) {
            LOG.logDebug("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public final void showRewarded(BaseActivity baseActivity, String scene, AdsManager.RewardedAdCallback rewardedAdCallback) {
        AdDirector adDirector = this.adsManager.adDirector;
        // The director's answer for this scene decides whether showing is allowed. A refusal and a
        // missing or expired ad both end in onAdFailedToShow with no show attempt.
        boolean shouldShow = adDirector.loadAd(AdType.Rewarded, scene);
        if (!shouldShow) {
            LOG.logDebug("Skip showAd, should not show");
            rewardedAdCallback.onAdFailedToShow();
            return;
        }
        if (!isReady()) {
            LOG.logError("Rewarded Ad is not ready, fail to to show", null);
            rewardedAdCallback.onAdFailedToShow();
            return;
        }
        // The ad is copied to a local so the listeners below keep referring to this instance even
        // if a later load replaces the field.
        RewardedAd rewardedAd = this.rewardedAd;
        // One random ID per show call is given to both the paid-event report and the full-screen
        // callback.
        String uuid = UUID.randomUUID().toString();
        rewardedAd.setOnPaidEventListener(adValue -> AdmobUtils.reportPaidEvent(appContext, AdType.Rewarded, rewardedAd.getAdUnitId(), rewardedAd.getResponseInfo(), adValue, scene, uuid, config));
        // Set to true by the reward listener below and shared with RewardedAdCallback, which
        // receives it together with the caller's callback.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(this, atomicBoolean, rewardedAdCallback, scene, uuid, rewardedAd));
        rewardedAd.show(baseActivity, rewardItem -> {
            LOG.logDebug("The user earned the reward.");
            atomicBoolean.set(true);
        });
    }

    public final class LoadCallback extends RewardedAdLoadCallback {

        /**
         * Lets code outside this inner class reach the owning provider; the retry lambda here and
         * TaggedCallback.onRetry both use it.
         */
        final AdmobRewardedAdProvider getProvider() {
            return AdmobRewardedAdProvider.this;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            ThLogger logger = AdmobRewardedAdProvider.LOG;
            StringBuilder sb = new StringBuilder();
            sb.append("==> onAdFailedToLoad, errorCode: ");
            sb.append(loadAdError.getCode());
            sb.append(", msg: ");
            sb.append(loadAdError.getMessage());
            logger.logError(sb.toString(), null);
            AdmobRewardedAdProvider admobRewardedAdProvider = AdmobRewardedAdProvider.this;
            // Clearing loadingStartTime ends the in-flight window at once, so the non-forced retry
            // is not rejected as already loading and passes the full gate chain again.
            admobRewardedAdProvider.rewardedAd = null;
            admobRewardedAdProvider.loadingStartTime = 0L;
            admobRewardedAdProvider.retryTimer.scheduleRetry(() -> getProvider().doLoadAd(false));
        }

        @Override
        public final void onAdLoaded(RewardedAd rewardedAd2) {
            AdmobRewardedAdProvider.LOG.logDebug("==> onAdLoaded, adSourceName: " + AdmobUtils.getAdSourceName(rewardedAd2.getResponseInfo()));
            AdmobRewardedAdProvider admobRewardedAdProvider = AdmobRewardedAdProvider.this;
            // Listeners get onAdRequested(Rewarded) only after a successful load, once the ad,
            // loadedTime and the cleared pending stamp are in place.
            admobRewardedAdProvider.rewardedAd = rewardedAd2;
            admobRewardedAdProvider.retryTimer.reset();
            admobRewardedAdProvider.loadedTime = SystemClock.elapsedRealtime();
            admobRewardedAdProvider.loadingStartTime = 0L;
            ArrayList arrayList = admobRewardedAdProvider.config.listeners;
            if (!arrayList.isEmpty()) {
                for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) arrayList) {
                    listener.onAdRequested(AdType.Rewarded);
                }
            }
            // The load trace is stopped only here, on success.
            Trace trace = admobRewardedAdProvider.loadTrace;
            if (trace != null) {
                trace.stop();
            }
        }
    }
}
