/*
 * Loads and holds one Google Mobile Ads rewarded interstitial, exposed through the
 * AppOpenAdController interface. loadAd resets the retry state and calls doLoadAd. doLoadAd passes
 * a chain of guards before issuing the request: an AdsConfig, a unit ID, no ready ad, no load in
 * progress, foreground or background loading allowed, AdDirector.shouldLoadAd and a held activity.
 * The load callback either stores the ad and clears the in-progress mark, or clears both and asks
 * AdRetryHelper to run doLoadAd again.
 */
package ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads3.AdDirector;
import app.ads3.AdRetryHelper;
import app.ads3.ActivityHolder;
import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.ads3.PendingQueue;
import app.concurrent.ThLogger;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.AdEventListener;
import com.velvotra.core.AdsManager.AppOpenAdController;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class RewardedInterstitialProvider implements AppOpenAdController {
    public static final ThLogger logger = new ThLogger("MaxRewardedInterstitialAdProvider");
    public final Context context;
    /**
     * The loaded ad, or null when none has loaded or the last load failed; only the load callback
     * writes it.
     */
    public RewardedInterstitialAd ad;
    public long loadedTime;
    public final AdsListenerList config;
    public final AdsManager provider;
    /**
     * Elapsed-realtime start of the request in flight; 0 means none, and a value older than 60 s
     * no longer counts as loading.
     */
    public long loadingStartTime;
    public final AdRetryHelper retryHelper;

    public RewardedInterstitialProvider(Context context, AdsListenerList config) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.provider = AdsManager.getInstance();
        this.retryHelper = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        // A held ad counts as ready only while AdsUtils.isWithinHours(4, loadedTime) holds;
        // otherwise doLoadAd goes on to request a new one.
        return this.ad != null && AdsUtils.isWithinHours(4, this.loadedTime);
    }

    @Override
    public final void pauseLoadAd() {
        logger.logDebug("==> pauseLoadAd");
        // Pausing only resets the retry helper; a request already sent still completes and runs
        // its callback.
        this.retryHelper.reset();
    }

    @Override
    public final void resumeLoadAd() {
        logger.logDebug("==> resumeLoadAd");
        // Loads only when not ready and no request started within the last 60 s. With
        // loadingStartTime at 100,000 ms, a resume at 130,000 ms skips (30,000 < 60,000), while
        // one at 170,000 ms loads.
        if (!this.isReady() && !(this.loadingStartTime > 0L && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000L)) {
            this.loadAd();
        } else {
            logger.logDebug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public final void loadAd() {
        // A fresh request starts from a reset retry helper; retries call doLoadAd directly and so
        // skip this reset.
        this.retryHelper.reset();
        this.doLoadAd();
    }

    public final void doLoadAd() {
        long retryCount = (long) this.retryHelper.retryCount;
        logger.logDebug("==> doLoadAd, retriedTimes: " + retryCount);

        AdsManager adsManager = this.provider;
        AdsConfig adConfig = adsManager.adConfig;

        if (adConfig == null) {
            return;
        }

        String adUnitId = adConfig.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.logDebug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }
        boolean ready = this.isReady();
        if (ready) {
            logger.logDebug("Skip loading, already loaded");
            return;
        }

        // A load started less than a minute ago is still in progress
        boolean isLoadingWithinTimeout = this.loadingStartTime > 0L && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000L;
        if (isLoadingWithinTimeout) {
            logger.logDebug("Skip loading, already loading");
            return;
        }

        // Unless background loading is enabled in the config, requests are made only while the app
        // is in the foreground.
        boolean bgLoad = adConfig.backgroundLoading;
        if (!bgLoad) {
            boolean foreground = AdsAppStateController.isForeground();
            if (!foreground) {
                logger.logDebug("Skip loading, not foreground");
                return;
            }
        }

        AdDirector director = adsManager.adDirector;
        AdType type = AdType.Interstitial;
        boolean shouldLoad = director.shouldLoadAd();
        if (!shouldLoad) {
            logger.logDebug("Skip loading, should not load");
            return;
        }

        ActivityHolder holder = ActivityHolder.getInstance();
        Activity activity = holder.activity;
        // The held activity is needed as the context for RewardedInterstitialAd.load.
        if (activity == null) {
            logger.logDebug("HeldActivity is empty, do not load");
            return;
        }
        // Stamped before the request goes out, so another call within the next 60 s sees a load in
        // flight and returns.
        this.loadingStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        ArrayList<String> contentUrls = (ArrayList) PendingQueue.getInstance().getItems();
        // Pending queue items are attached to the request: one item is sent as the content URL,
        // several as neighboring content URLs, and an empty queue adds nothing.
        if (!contentUrls.isEmpty()) {
            if (contentUrls.size() == 1) {
                builder.setContentUrl(contentUrls.get(0));
                String prefix = "Request ad and add content url: ";
                logger.logDebug(prefix + contentUrls.get(0));
            } else {
                builder.setNeighboringContentUrls(contentUrls);
                String prefix = "Request ad and add content url: ";
                logger.logDebug(prefix + Arrays.toString(contentUrls.toArray(new String[0])));
            }
        }
        AdRequest request = builder.build();
        RewardedInterstitialAd.load(activity, adUnitId, request, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                RewardedInterstitialProvider.logger.logDebug("==> onAdLoaded");
                // Storing the ad and stamping loadedTime make isReady true, and clearing
                // loadingStartTime below ends the in-flight state.
                RewardedInterstitialProvider.this.ad = ad;
                RewardedInterstitialProvider.this.retryHelper.reset();
                RewardedInterstitialProvider.this.loadedTime = SystemClock.elapsedRealtime();
                RewardedInterstitialProvider.this.loadingStartTime = 0L;
                ArrayList<AdEventListener> ls = RewardedInterstitialProvider.this.config.listeners;
                if (!ls.isEmpty()) {
                    Iterator<AdEventListener> iterator = ls.iterator();
                    while (iterator.hasNext()) {
                        AdEventListener l = iterator.next();
                        // Shared listeners are notified with onAdRequested for the rewarded
                        // interstitial type once a load succeeds.
                        l.onAdRequested(AdType.RewardedInterstitial);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                String details = error.getCode() + ", msg: " + error.getMessage();
                logger.logError("==> onAdFailedToLoad, errorCode: " + details, null);
                // Clearing both fields lets the scheduled retry pass the ready and loading guards
                // in doLoadAd.
                RewardedInterstitialProvider.this.ad = null;
                RewardedInterstitialProvider.this.loadingStartTime = 0L;
                // The retry calls doLoadAd, not loadAd, so the retry path itself never resets the
                // retry helper.
                RewardedInterstitialProvider.this.retryHelper.scheduleRetry(() -> RewardedInterstitialProvider.this.doLoadAd());
            }
        });
    }
}
