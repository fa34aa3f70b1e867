/*
 * Loads, caches and shows a single app-open ad, and gates loads on config, current state and the
 * ad director. loadAd resets the retry helper and calls doLoadAd, which runs a chain of
 * early-return checks and then starts an asynchronous load. LoadCallback writes the result back
 * into the shared fields: loadedAd and loadedAtMillis on success, and loadStartTime cleared on
 * either outcome. isReady reads loadedAd and loadedAtMillis, and the 60-second loadStartTime
 * window marks a load as in flight. showWithListener shows only a ready ad and attaches show and
 * paid-event callbacks first.
 */
package app.ads;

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
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.UUID;

import adlistener.ActivityAdListener;

import org.json.JSONArray;
import org.json.JSONException;

public final class AppOpenAdProvider implements AdsManager.RewardedInterstitialAdController {
    public static final ThLogger LOG = new ThLogger("AdmobAppOpenAdProvider");
    public final Context context;
    public final AdsManager manager;
    public final AdsListenerList listener;
    public final AdRetryHelper loadRetryer;
    /**
     * elapsedRealtime in milliseconds when loadedAd arrived; isReady measures the ad's age from
     * it.
     */
    public long loadedAtMillis = 0;
    public AppOpenAd loadedAd;
    /**
     * elapsedRealtime when the current load began; 0 means no load is in flight.
     */
    public long loadStartTime;
    public Trace loadTrace;

    public AppOpenAdProvider(Application application, AdsListenerList adsListenerList) {
        this.context = application.getApplicationContext();
        this.listener = adsListenerList;
        this.manager = AdsManager.getInstance();
        this.loadRetryer = new AdRetryHelper();
    }

    @Override
    public final boolean isReady() {
        AppOpenAd appOpenAd = this.loadedAd;
        // Ready needs both an ad and a load time within 4 hours, so an old cached ad counts as not
        // ready and is not shown.
        return appOpenAd != null && AdsUtils.isWithinHours(4, this.loadedAtMillis);
    }

    @Override
    public final void showWithListener(ActivityAdListener activity, String scene, ActivityAdListener.ShowHandler.ShowCallback callback) {
        String message = "==> showAd, activity: " + activity + ", scene: " + scene;
        LOG.logDebug(message);
        // The director veto comes first, so a vetoed scene fails without checking readiness.
        if (!this.manager.adDirector.loadAd(AdType.AppOpen, scene)) {
            LOG.logDebug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }
        if (!isReady()) {
            LOG.logError("AppOpen Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }
        AppOpenAd appOpenAd = this.loadedAd;
        if (appOpenAd == null) {
            LOG.logError("mAppOpenAd is null, should not be here", null);
            callback.onAdFailedToShow();
            return;
        }
        // A fresh id per show is shared by the content callback and the paid listener below, so
        // both report the same request.
        String requestId = UUID.randomUUID().toString();
        // Both callbacks are set before show() so no event from this show is missed; 0 selects the
        // app-open branch in AdPaidEventListener.
        appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, callback, scene, requestId, appOpenAd));
        appOpenAd.setOnPaidEventListener(new AdPaidEventListener(this, appOpenAd, scene, requestId, 0));
        appOpenAd.show(activity);
    }

    @Override
    public final void pauseLoadAd() {
        LOG.logDebug("==> pauseLoadAd");
        // Only calls reset on the retry helper; a load already in flight, loadedAd and
        // loadStartTime are left as they are.
        this.loadRetryer.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOG.logDebug("==> resumeLoadAd");
        // Loads only when there is no ready ad and no load started under 60 s ago. Example: a
        // start at 10,000 ms checked at 50,000 counts as loading, while the same start checked at
        // 75,000 (65,000 elapsed) is stale, so a new load begins.
        if (!isReady() && (this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000 ?
                        1 : 0) == 0) {
            loadAd();
        } else {
            LOG.logDebug("Is ready or loading, no need to load ad");
        }
    }

    public final void doLoadAd() {
        LOG.logDebug("==> doLoadAd, retriedTimes: " + loadRetryer.retryCount);
        AdsManager adsManager = this.manager;
        AdsConfig adsConfig = adsManager.adConfig;
        // A missing config ends the call without logging.
        if (adsConfig == null) {
            return;
        }
        String appOpenAdUnitId = adsConfig.appOpenAdUnitId;
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOG.logDebug("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (isReady()) {
            LOG.logDebug("Skip loading, already loaded");
            return;
        }
        // Same 60-second window as resumeLoadAd; a load older than that is treated as lost and may
        // be restarted.
        if ((this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000 ? 1 : 0) != 0) {
            LOG.logDebug("Skip loading, already loading");
            return;
        }
        // Background loads happen only when the config allows them.
        if (!adsConfig.backgroundLoading && !AdsAppStateController.isAppInForeground()) {
            LOG.logDebug("Skip loading, not foreground");
            return;
        }
        AdType adType = AdType.Interstitial;
        if (!adsManager.adDirector.shouldLoadAd()) {
            LOG.logDebug("Skip loading, should not load");
            return;
        }
        String[] adUnitIds = null;
        // The unit id is either a plain id or a JSON array. For example, ["a","b"] becomes
        // {"a","b"}, while a plain id becomes a one-element array.
        if (!appOpenAdUnitId.contains("[")) {
            adUnitIds = new String[]{appOpenAdUnitId};
        } else {
            try {
                JSONArray jSONArray = new JSONArray(appOpenAdUnitId);
                adUnitIds = new String[jSONArray.length()];
                for (int i = 0; i < adUnitIds.length; i++) {
                    adUnitIds[i] = jSONArray.getString(i);
                }
            } catch (JSONException e) {
                LOG.logError(null, e);
                adUnitIds = null;
            }
        }
        // A parse error or "[]" ends here, before loadStartTime is set, so the provider is not
        // marked as loading.
        if (adUnitIds == null || adUnitIds.length == 0) {
            LOG.logDebug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
            return;
        }
        // Set before the asynchronous load so that a repeat call inside 60 s is skipped as already
        // loading.
        this.loadStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.addContentUrls(builder);
        // Only the first unit id in the array is requested.
        String adUnitId = adUnitIds[0];
        LoadCallback loadCallback = new LoadCallback();
        AdRequest build = builder.build();
        Context context = this.context;
        AppOpenAd.load(context, adUnitId, build, loadCallback);
        // Performance trace for the load; onAdLoaded stops it.
        Trace newTrace = FirebasePerformance.getInstance().newTrace("AdmobAppOpenAdLoad");
        this.loadTrace = newTrace;
        newTrace.start();
    }

    @Override
    public final void loadAd() {
        // A caller-initiated load starts from a fresh retry count; retries call doLoadAd directly
        // so the count keeps growing.
        this.loadRetryer.reset();
        doLoadAd();
    }

    public final class LoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        // Provider that owns this callback; a retry reloads through it
        public final AppOpenAdProvider outer = AppOpenAdProvider.this;

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            int code = loadAdError.getCode();
            String message = loadAdError.getMessage();
            LOG.logError("==> onAdLoadFailed, errCode: " + code + ", msg: " + message + ", retried: " + outer.loadRetryer.retryCount,
                    null);
            // Cleared first so the retried doLoadAd is not blocked by the already-loading check.
            outer.loadStartTime = 0;
            outer.loadRetryer.scheduleRetry(() -> outer.doLoadAd());
        }

        @Override
        public final void onAdLoaded(AppOpenAd appOpenAd) {
            LOG.logDebug("==> onAdLoaded, adSourceName: " + AdmobUtils.getAdSourceName(appOpenAd.getResponseInfo()));
            outer.loadedAd = appOpenAd;
            // A success resets the retry count and ends the in-flight window, so isReady now
            // depends on loadedAtMillis.
            outer.loadRetryer.reset();
            outer.loadStartTime = 0;
            outer.loadedAtMillis = SystemClock.elapsedRealtime();
            ArrayList arrayList = outer.listener.listeners;
            if (!arrayList.isEmpty()) {
                // Each registered listener is told an app-open ad became available.
                for (AdsManager.AdEventListener adEventListener : (ArrayList<AdsManager.AdEventListener>) arrayList) {
                    adEventListener.onAdRequested(AdType.AppOpen);
                }
            }
            Trace trace = outer.loadTrace;
            if (trace != null) {
                trace.stop();
            }
        }
    }
}
