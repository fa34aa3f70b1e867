/*
 * Keeps at most one preloaded rewarded interstitial ad and reloads it on demand. loadAd clears the
 * retry state and calls doLoadAd, which runs a chain of guards before requesting an ad. The load
 * callback either stores the ad with its load time or clears it and schedules doLoadAd again
 * through the retry helper. loadStartTime doubles as an in-flight marker: nonzero and under a
 * minute old means a request is pending.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class AdmobRewardedInterstitialAdProvider implements AdsManager.AppOpenAdController {
    public static final ThLogger logger = new ThLogger("AdmobRewardedInterstitialAdProvider");

    public final Context context;
    public final AdsManager controller;
    public final AdsListenerList callback;

    public final AdRetryHelper retryHelper;
    public RewardedInterstitialAd rewardedAd;
    /**
     * Both times come from SystemClock.elapsedRealtime, so they keep counting through deep sleep
     * and ignore wall-clock changes; loadStartTime returns to 0 when a load ends either way.
     */
    public long loadedTime;
    public long loadStartTime;

    public AdmobRewardedInterstitialAdProvider(Application application, AdsListenerList callback) {
        context = application.getApplicationContext();
        this.callback = callback;
        this.controller = AdsManager.getInstance();

        retryHelper = new AdRetryHelper();
    }

    @Override
    public boolean isReady() {
        if (rewardedAd == null) {
            return false;
        }

        // The age check is left to AdsUtils.isWithinHours with 4 and the load time; when it
        // returns false the ad stays stored but counts as not ready, so doLoadAd will request a
        // replacement.
        return AdsUtils.isWithinHours(4, loadedTime);
    }

    @Override
    public void pauseLoadAd() {
        logger.logDebug("==> pauseLoadAd");

        // Pausing only resets the retry helper; a request already in flight still completes and
        // stores its ad.
        retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        logger.logDebug("==> resumeLoadAd");
        // A load counts as in flight for 60 seconds after it started; past that it is treated as
        // lost. Example: started 70000 ms ago with no callback yet, isLoading is false and a new
        // load begins.
        boolean isLoading = loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60_000;
        if (!isReady() && !isLoading) {
            loadAd();
        } else {
            logger.logDebug("Is ready or loading, no need to load ad");
        }
    }

    public void doLoadAd() {
        logger.logDebug("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);

        AdsConfig adConfig = controller.adConfig;
        if (adConfig == null) {
            return;
        }

        final String adUnitId = adConfig.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.logDebug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        if (isReady()) {
            logger.logDebug("Skip loading, already loaded");
            return;
        }

        boolean isLoading = loadStartTime > 0 && SystemClock.elapsedRealtime() - loadStartTime < 60_000;
        if (isLoading) {
            logger.logDebug("Skip loading, already loading");
            return;
        }

        // Unless the config allows background loading, requests are only made while the app is in
        // the foreground.
        if (!adConfig.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            logger.logDebug("Skip loading, not foreground");
            return;
        }

        if (!controller.adDirector.shouldLoadAd()) {
            logger.logDebug("Skip loading, should not load");
            return;
        }

        // The request is made with the currently held activity; with none held nothing is loaded
        // and no retry is scheduled.
        final Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.logDebug("HeldActivity is empty, do not load");
            return;
        }

        // Set just before the request, so any doLoadAd in the next minute returns early instead of
        // starting a second one.
        loadStartTime = SystemClock.elapsedRealtime();

        final AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.addContentUrls(builder);
        RewardedInterstitialAd.load(activity, adUnitId, builder.build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                String adSourceName = AdmobUtils.getAdSourceName(ad.getResponseInfo());
                logger.logDebug("==> onAdLoaded, adSourceName: " + adSourceName);
                rewardedAd = ad;

                // A success ends the retry series, so a later failure starts counting from zero.
                retryHelper.reset();

                loadedTime = SystemClock.elapsedRealtime();
                loadStartTime = 0;

                callback.forEachListener(listener -> listener.onAdRequested(AdType.RewardedInterstitial));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                logger.logError("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode()
                        + ", msg: " + loadAdError.getMessage(), null);

                rewardedAd = null;
                loadStartTime = 0;

                // The retry calls doLoadAd, not loadAd, so the retry count carries over between
                // attempts.
                retryHelper.scheduleRetry(() -> AdmobRewardedInterstitialAdProvider.this.doLoadAd());
            }
        });
    }

    @Override
    public void loadAd() {
        // An explicit load starts a new retry series before trying.
        retryHelper.reset();

        doLoadAd();
    }

}
