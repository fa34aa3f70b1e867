/*
 * Loads and shows app-open ads through two backends, AppLovin MAX and AdMob. doLoadAd picks MAX
 * when the manager is initialized and a MAX unit id is set, unless AdMob fallback is forced;
 * otherwise it picks AdMob with its fallback id. lastLoadStartTime holds off duplicate loads for
 * one minute. Failed loads are retried through AdRetryHelper, and a success resets the retries,
 * stamps lastLoadedTime, notifies listeners and stops the performance trace. When showing, a ready
 * AdMob ad is used before a ready MAX one. The caller's callback is wrapped in a
 * ShowCallbackBridge, which triggers a reload after close or failure.
 */
package ads.appopen;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads3.ActivityHolder;
import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsUtils;
import app.ads3.PendingQueue;
import app.admob.AdmobLoadListenerAdapter;
import app.ads.AdmobUtils;
import app.concurrent.ThLogger;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import adlistener.ActivityAdListener;

import org.json.JSONArray;
import org.json.JSONException;

public final class AppOpenAdProvider implements AdsManager.RewardedInterstitialAdController {
    public static final ThLogger LOG = new ThLogger("MaxAppOpenAdProvider");

    public final MaxAppOpenLoader maxLoader;
    public final AdmobAppOpenLoader admobLoader;
    public final AdsManager adManager;
    /**
     * Started after each load request is issued and stopped in the success callback; it is
     * replaced on every load, never reset to null.
     */
    public Trace loadTrace;
    public long lastLoadedTime;
    /**
     * Holds elapsedRealtime when a load was issued and 0 when none is in flight; both load
     * callbacks clear it.
     */
    public long lastLoadStartTime;

    public final Context appContext;
    public final AdsListenerList callback;
    public final AdRetryHelper retryPolicy;

    public AppOpenAdProvider(Application application, AdsListenerList extend) {
        this.appContext = application.getApplicationContext();
        this.callback = extend;
        this.adManager = AdsManager.getInstance();
        this.retryPolicy = new AdRetryHelper();

        this.maxLoader = new MaxAppOpenLoader(application);
        this.admobLoader = new AdmobAppOpenLoader(application);
    }

    @Override
    public boolean isReady() {
        // Either backend may hold the ad, because loading can use MAX and fall back to AdMob
        // depending on config.
        boolean isLoaded = admobLoader.isReady() || maxLoader.isReady();

        // A ready loader is still refused unless the provider's own last successful load passes
        // AdsUtils.isWithinHours(4, ...).
        return isLoaded && AdsUtils.isWithinHours(4, lastLoadedTime);
    }

    @Override
    public void showWithListener(ActivityAdListener activity, String scene, final ActivityAdListener.ShowHandler.ShowCallback callback) {
        LOG.logDebug("==> showAd, activity: " + activity + ", scene: " + scene);

        // The ad director can veto showing for this scene; the caller's failure callback then
        // fires and nothing is loaded.
        if (!adManager.adDirector.loadAd(AdType.AppOpen, scene)) {
            LOG.logDebug("Skip showAd, should not show");

            callback.onAdFailedToShow();
            return;
        }

        final String impressionId = UUID.randomUUID().toString();

        AppOpenLoader launcher = null;

        if (admobLoader.isReady()) {
            LOG.logDebug("Show with Admob");
            launcher = admobLoader;
            // The paid-event listener in AdmobAppOpenLoader.show casts this back to read the scene
            // and impression id, so it must be set before show is called.
            admobLoader.loadListener = new AdmobLoadListenerAdapter(this, scene, impressionId);

        } else if (maxLoader.isReady()) {
            LOG.logDebug("Show with Max");
            launcher = maxLoader;
            // Set before show so MaxAppOpenLoader's revenue listener can attribute revenue to this
            // scene and impression.
            maxLoader.loadListener = new MaxAdLoadListenerAdapter(this, scene, impressionId);
        }
        if (launcher == null) {
            LOG.logError("AppOpen Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }
        // The impression id is shared between the revenue adapter and the bridge, so revenue and
        // impression or dismiss events carry the same id.
        launcher.show(activity, scene, impressionId, new ShowCallbackBridge(this, scene, callback, impressionId));
    }

    @Override
    public void pauseLoadAd() {
        LOG.logDebug("==> pauseLoadAd");
        // Only the retry helper is reset; lastLoadStartTime and any cached ad are left as they
        // are.
        retryPolicy.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.logDebug("==> resumeLoadAd");
        // Loads unless an ad is ready or a load started under 60 000 ms ago. For example, with the
        // last start 30 s ago and nothing ready it skips; with lastLoadStartTime 0 it loads.
        if (!isReady() && !(lastLoadStartTime > 0 && SystemClock.elapsedRealtime() - lastLoadStartTime < 60 * 1000)) {
            loadAd();

        } else {
            LOG.logDebug("Is ready or loading, no need to load ad");
        }
    }

    /**
     * Called directly by retries and by ShowCallbackBridge. Unlike loadAd it keeps the retry
     * count, so scheduled retries keep escalating.
     */
    public void doLoadAd() {
        LOG.logDebug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig config = adManager.adConfig;
        if (config == null) {
            // Without config nothing loads and no retry is scheduled; a later loadAd or
            // resumeLoadAd call is needed.
            return;
        }

        if (isReady()) {
            LOG.logDebug("Skip loading, already loaded");
            return;
        }

        // A load started less than a minute ago is still considered in progress.
        if (lastLoadStartTime > 0 && SystemClock.elapsedRealtime() - lastLoadStartTime < 60 * 1000) {
            LOG.logDebug("Skip loading, already loading");
            return;
        }

        AppOpenLoader launcher;
        String adUnitId;
        // Example: initialized manager, non-empty appOpenAdUnitId and appOpenAdmobAlwaysFallback
        // false selects MAX. Any other combination selects AdMob with
        // appOpenAdUnitIdAdmobFallback.
        if (adManager.isInitialized && !TextUtils.isEmpty(config.appOpenAdUnitId) && !config.appOpenAdmobAlwaysFallback) {
            LOG.logDebug("Load with Max");
            launcher = maxLoader;
            adUnitId = adManager.adConfig.appOpenAdUnitId;

        } else {
            LOG.logDebug("Load with Admob");
            launcher = admobLoader;
            adUnitId = adManager.adConfig.appOpenAdUnitIdAdmobFallback;
        }

        // An empty id for the chosen backend ends the attempt without a retry. The other backend
        // is not tried.
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.logDebug("AppOpenAdUnitId is empty, do not load");
            return;
        }

        // When background loading is off, loads are skipped unless AdsAppStateController.h()
        // returns true.
        if (!config.backgroundLoading && !AdsAppStateController.h()) {
            LOG.logDebug("Skip loading, not foreground");
            return;
        }

        if (!adManager.adDirector.shouldLoadAd()) {
            LOG.logDebug("Skip loading, should not load");
            return;
        }

        // Stamped before the request so calls arriving while it is pending hit the one-minute
        // "already loading" guard.
        lastLoadStartTime = SystemClock.elapsedRealtime();
        launcher.load(adUnitId, new AppOpenLoadCallback() {
            @Override
            public void onLoadFailed() {
                LOG.logError("==> onAdLoadFailed, retried: " + retryPolicy.retryCount, null);

                // Clearing the start time lets the scheduled retry get past the in-progress check.
                lastLoadStartTime = 0;

                retryPolicy.scheduleRetry(() -> doLoadAd());
            }

            @Override
            public void onLoaded() {
                LOG.logDebug("==> onAdLoaded");

                retryPolicy.reset();

                lastLoadedTime = SystemClock.elapsedRealtime();
                lastLoadStartTime = 0;

                // Listeners hear onAdRequested only after a successful load, not when the request
                // is issued.
                callback.forEachListener(listener -> listener.onAdRequested(AdType.AppOpen));

                if (loadTrace != null) {
                    loadTrace.stop();
                }
            }
        });


        loadTrace = FirebasePerformance.getInstance().newTrace("MaxAppOpenAdLoad");
        loadTrace.start();
    }

    @Override
    public void loadAd() {
        // Entry point from outside. Starting with a fresh retry count means an earlier run of
        // failures does not delay this attempt.
        retryPolicy.reset();
        doLoadAd();
    }

    /**
     * Backend contract. load reports its outcome through AppOpenLoadCallback, and show reports
     * display events through the bridge, including the not-ready case.
     */
    public interface AppOpenLoader {
        void load(String appOpenAdUnitId, AppOpenLoadCallback loadCallback);

        void show(ActivityAdListener activity, String scene, String impressionId, ShowCallbackBridge closeCallback);
    }

    /**
     * Keeps at most one AdMob ad. AdmobLoadCallback stores it, and AdmobFullScreenCallback clears
     * it on show, dismiss or show failure.
     */
    public static final class AdmobAppOpenLoader implements AppOpenLoader {
        public static final ThLogger LOG = new ThLogger("AdmobAppOpenAdLoader");

        public AppOpenAd appOpenAd;
        /**
         * elapsedRealtime of the last successful load, written by AdmobLoadCallback.
         */
        public long loadedTime = 0;
        /**
         * Assigned by the provider just before each show and read only by the paid-event listener.
         */
        public AdmobAppOpenLoadListener loadListener;
        public final Context appContext;

        public AdmobAppOpenLoader(Application application) {
            this.appContext = application.getApplicationContext();
        }

        @Override
        public void load(String appOpenAdUnitId, AppOpenLoadCallback loadCallback) {
            LOG.logDebug("==> loadAd");

            // A still-valid cached ad counts as a successful load, so the provider's success path
            // runs without a network request.
            if (isReady()) {
                LOG.logDebug("Skip loading, already loaded");
                loadCallback.onLoaded();
                return;
            }

            // The ad unit id may be given as a JSON array; only its first entry is used.
            String[] adUnitIds;
            if (!appOpenAdUnitId.contains("[")) {
                adUnitIds = new String[]{appOpenAdUnitId};
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(appOpenAdUnitId);
                    adUnitIds = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        adUnitIds[i] = jsonArray.getString(i);
                    }
                } catch (JSONException e) {
                    LOG.logError(null, e);
                    adUnitIds = null;
                }
            }

            // Malformed JSON and an empty array such as "[]" both end here. onLoadFailed then
            // makes the provider clear its start time and schedule a retry.
            if (adUnitIds == null || adUnitIds.length == 0) {
                LOG.logDebug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
                loadCallback.onLoadFailed();
                return;
            }

            AdRequest.Builder builder = new AdRequest.Builder();

            ArrayList<String> urls = (ArrayList) PendingQueue.getInstance().getItems();
            // One pending URL is sent as the content URL; two or more are sent as neighboring
            // content URLs; none leaves the request untargeted.
            if (!urls.isEmpty()) {
                if (urls.size() == 1) {
                    builder.setContentUrl(urls.get(0));
                    LOG.logDebug("Request ad and add content url: " + urls.get(0));
                } else {
                    builder.setNeighboringContentUrls(urls);
                    LOG.logDebug("Request ad and add content url: " + Arrays.toString(urls.toArray(new String[0])));
                }
            }

            AppOpenAd.load(appContext, adUnitIds[0], builder.build(), new AdmobLoadCallback(this, loadCallback));
        }

        @Override
        public void show(ActivityAdListener activity, String scene, String impressionId, ShowCallbackBridge closeCallback) {
            LOG.logDebug("==> showAd, activity: " + activity + ", scene: " + scene);

            // Also catches an ad older than four hours that is still cached.
            if (!isReady()) {
                LOG.logError("AppOpen Ad is not ready, fail to show", null);

                closeCallback.onAdFailedToShow();
                return;
            }

            AppOpenAd ad = appOpenAd;
            if (ad == null) {
                LOG.logError("mAppOpenAd is null, should not be here", null);

                closeCallback.onAdFailedToShow();
                return;
            }

            // A new callback is attached for every show, so its events reach this show's bridge
            // and clear this loader's cached ad.
            ad.setFullScreenContentCallback(new AdmobFullScreenCallback(this, closeCallback, ad));
            // The listener is read when a paid event fires, so revenue is tagged with whichever
            // scene and impression the provider set last.
            ad.setOnPaidEventListener(adValue -> {
                if (loadListener != null) {
                    AdmobLoadListenerAdapter listener = (AdmobLoadListenerAdapter) loadListener;
                    AdmobUtils.reportPaidEvent(appContext, AdType.AppOpen, ad.getAdUnitId(), ad.getResponseInfo(), adValue, listener.scene, listener.impressionId, listener.provider.callback);
                }
            });
            ad.show(activity);
        }

        // A loaded ad is treated as expired after four hours.
        public boolean isReady() {
            // 4 * 3600 * 1000 = 14 400 000 ms, which fits in an int, so the product does not
            // overflow before the long comparison.
            return appOpenAd != null && SystemClock.elapsedRealtime() - loadedTime < 4 * 3600 * 1000;
        }

        /**
         * Has no methods. The provider stores an AdmobLoadListenerAdapter here, and show casts it
         * back to that type.
         */
        public interface AdmobAppOpenLoadListener {
        }
    }

    public static final class MaxAppOpenLoader implements AppOpenLoader {
        public static final ThLogger LOG = new ThLogger("MaxAppOpenAdLoader");

        public final Context appContext;
        public long loadedTime = 0;

        public MaxAppOpenAd maxAppOpenAd;
        public MaxAppOpenLoadListener loadListener;

        public MaxAppOpenLoader(Application application) {
            // Stores the Application itself. It is used only when no activity is held at load
            // time.
            this.appContext = application;
        }

        @Override
        public void load(String appOpenAdUnitId, AppOpenLoadCallback loadCallback) {
            if (isReady()) {
                LOG.logDebug("Skip loading, already loaded");
                loadCallback.onLoaded();
                return;
            }

            // The held activity is preferred as the context for the MAX ad; the application
            // context is the fallback.
            Context context = ActivityHolder.getInstance().activity;

            if (context == null) {
                LOG.logDebug("HeldActivity is empty, use app context as context to create MaxAppOpenAd");
                context = appContext;
            }

            // Every load builds a new MaxAppOpenAd and replaces any earlier, unready one held by
            // this loader.
            MaxAppOpenAd appOpenAd = new MaxAppOpenAd(appOpenAdUnitId, context);

            // The load listener stamps loadedTime on success. show replaces it later.
            appOpenAd.setListener(new MaxAdLoadListener(this, loadCallback));

            maxAppOpenAd = appOpenAd;

            maxAppOpenAd.loadAd();
        }

        @Override
        public void show(ActivityAdListener activity, String scene, String impressionId, ShowCallbackBridge closeCallback) {
            LOG.logDebug("==> showAd, activity: " + activity + ", scene: " + scene);
            if (!isReady()) {
                LOG.logError("AppOpen Ad is not ready, fail to show", null);
                closeCallback.onAdFailedToShow();
                return;
            }

            MaxAppOpenAd ad = maxAppOpenAd;
            if (ad == null) {
                LOG.logError("mMaxAppOpenAd is null, should not be here", null);
                closeCallback.onAdFailedToShow();
                return;
            }

            // This replaces the load listener. MaxShowListener's load methods are inherited
            // no-ops, so after this point only display events are acted on.
            ad.setListener(new MaxShowListener(this, scene, closeCallback));
            // Scene and impression id travel with the ad as local extra parameters for this show.
            ad.setLocalExtraParameter("scene", scene);
            ad.setLocalExtraParameter("impression_id", impressionId);
            ad.setRevenueListener(maxAd -> {
                if (loadListener != null) {
                    MaxAdLoadListenerAdapter listener = (MaxAdLoadListenerAdapter) loadListener;
                    AdRevenueReporter.getInstance().reportMaxIlrd(listener.provider.appContext, AdType.AppOpen, maxAd, listener.scene, listener.impressionId, listener.provider.callback);
                }
            });
            ad.showAd();
        }

        // A loaded ad is treated as expired after four hours.
        public boolean isReady() {
            MaxAppOpenAd ad = maxAppOpenAd;
            // Unlike the AdmobAppOpenLoader check, this one also needs MAX's own isReady, so an ad
            // that was created but is still loading is not ready.
            return ad != null && ad.isReady() && SystemClock.elapsedRealtime() - loadedTime < 4 * 3600 * 1000;
        }

        /**
         * Has no methods. The provider stores a MaxAdLoadListenerAdapter here, and the revenue
         * listener casts it back.
         */
        public interface MaxAppOpenLoadListener {
        }
    }

    /**
     * Makes the four display callbacks final no-ops, so a load-only listener such as
     * MaxAdLoadListener implements only the load callbacks.
     */
    public static abstract class MaxAdListenerAdapter implements MaxAdListener {
        @Override
        public final void onAdClicked(MaxAd ad) {

        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public final void onAdHidden(MaxAd ad) {

        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {

        }
    }

    /**
     * Makes the two load callbacks final no-ops, so a display-only listener such as
     * MaxShowListener cannot react to load events.
     */
    public static abstract class MaxAdListenerBase implements MaxAdListener {
        @Override
        public final void onAdLoaded(MaxAd ad) {

        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {

        }
    }

    /**
     * A loader calls onLoaded both after a real load and when it already holds a ready ad.
     */
    public interface AppOpenLoadCallback {
        void onLoadFailed();

        void onLoaded();
    }
}
