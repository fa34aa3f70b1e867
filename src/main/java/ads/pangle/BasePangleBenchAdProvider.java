/*
 * Shared load and show logic for Pangle bench ad providers, with subclasses supplying the
 * SDK-specific load, show and destroy steps. startLoadingAds starts the SDK through PangleAds if
 * needed and then calls loadAd, which starts a worker thread; that thread posts loadAdInternal
 * back to the thread that called loadAd and blocks on a latch until AdLoadCallbackImpl reports
 * success or failure. showAd wraps the caller's BenchAdListener in an AdShowCallbackImpl that
 * reports shown, closed or failed, records revenue, and may reload afterwards. loadTime,
 * loadedTime, currentAd and isShowing are updated by these callbacks and the listener classes.
 */
package ads.pangle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.velvotra.core.model.AdType;
import com.velvotra.director.bench.BenchAdType;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.welvelix.common.track.handler.RevenueInfo;
import com.welvelix.common.track.handler.TrackHandler;
import com.welvelix.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ads3.AdRetryHelper;
import app.ads3.ShowCheckTask;
import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;
import benchad.BenchAdListener;
import bench.BenchAdProvider;
import bench.BenchConfigManager;
import remoteconfig.ConfigArray;
import remoteconfig.ConfigObject;
import remoteconfig.ConfigReader;
import analytics.Analytics;

public abstract class BasePangleBenchAdProvider extends BenchAdProvider {

    public static final ThLogger LOG = new ThLogger("BasePangleBenchAdProvider");
    /**
     * Ad layers from parseParams; loadAdOnThread loads the first entry.
     */
    public final List<AdInfo> ads;
    public final AdRetryHelper scheduler = new AdRetryHelper();

    public AdInfo currentAd;
    /**
     * Elapsed-realtime start of the current load, or 0 when none runs; loadAd uses it to skip
     * repeat loads for 60 s.
     */
    public long loadTime;
    /**
     * Elapsed-realtime time the current ad loaded, or 0; isAdAvailable implementations require it
     * above 0.
     */
    public long loadedTime;

    /**
     * True from the end of showAd until the ad reports shown or failed; those two handlers act
     * only while it is set.
     */
    public boolean isShowing;

    public BasePangleBenchAdProvider(ArrayList<AdInfo> ads, String debugTag) {
        super(debugTag);
        this.ads = ads;
    }

    /**
     * Builds one AdInfo per non-null object in the layers array from its id and ecpm keys; returns
     * null when the array is missing or yields no entries, so callers get a non-empty list or
     * null.
     */
    public static ArrayList<AdInfo> parseParams(ConfigObject json) {
        ConfigArray layersJsonArray = json.getArray("layers");
        if (layersJsonArray == null) {
            LOG.logDebug("No json array for key 'layers'");
            return null;
        }

        ArrayList<AdInfo> result = new ArrayList<>();
        for (int i = 0; i < layersJsonArray.length(); i++) {
            ConfigObject layerJson = layersJsonArray.getObject(i);
            if (layerJson != null) {
                AdInfo ad = new AdInfo();
                ad.adUnitId = layerJson.getString("id");
                ad.ecpm = layerJson.context.getDouble(layerJson.json, "ecpm");

                result.add(ad);
            }

        }

        if (result.isEmpty()) {
            LOG.logError("Unable to get pangle params from json: " + layersJsonArray, null);
            return null;
        } else {
            return result;
        }
    }

    @Override
    public void showAd(Context context, String placement, final BenchAdListener callback) {
        logDebug("showAd, scene: " + placement);

        if (!isAdAvailable()) {
            logError("Ad not ready, cancel to show ad");
            callback.onAdFailedToShow();
            return;
        }

        if (!(context instanceof Activity)) {
            logError("context is not activity, cancel to show ad");
            callback.onAdFailedToShow();
            return;
        }

        showAdInternal(context, new AdShowCallbackImpl() {
            @Override
            public void onAdDismissed() {

                // Runs on every dismissal without checking isShowing, since it usually follows
                // onAdShowed, which has already cleared the flag.
                logDebug("onAdDismissed, id: " + currentAd.adUnitId + ", ecpm: " + currentAd.ecpm);
                if (callback != null) {
                    callback.onAdClosed();
                }

                isShowing = false;
                // Reloading after close stays off unless the bench config's AdClosed value parses
                // as true; a missing config or value counts as false.
                boolean shouldAutoLoadAfterAdClosed = false;
                ConfigObject benchConfig = BenchConfigManager.getInstance().config;
                if (benchConfig != null) {
                    ConfigReader reader = benchConfig.context;
                    String adClosedValue = reader.getString(benchConfig.json, "AdClosed", null);
                    shouldAutoLoadAfterAdClosed = reader.parser.parseBooleanOrDefault(adClosedValue, false);
                }
                if (shouldAutoLoadAfterAdClosed) {
                    loadAd();
                } else {
                    LOG.logDebug("Should not load ad after onAdDismissed by config: shouldAutoLoadAfterAdClosed");
                }
            }

            @Override
            public void onAdShowFailed(int errorCode, String errorMessage) {
                logDebug("onAdShowFailed, id: " + currentAd.adUnitId + ", ecpm: " + currentAd.ecpm + ", code: " + errorCode
                        + ", message: " + errorMessage);

                // Acts only while the show is pending, so a failure reported after onAdShowed is
                // ignored.
                if (isShowing) {
                    if (callback != null) {
                        callback.onAdFailedToShow();
                    }
                    isShowing = false;
                    boolean shouldAutoLoadAfterAdClosed = false;
                    ConfigObject benchConfig = BenchConfigManager.getInstance().config;
                    if (benchConfig != null) {
                        ConfigReader reader = benchConfig.context;
                        String adClosedValue = reader.getString(benchConfig.json, "AdClosed", null);
                        shouldAutoLoadAfterAdClosed = reader.parser.parseBooleanOrDefault(adClosedValue, false);
                    }
                    if (shouldAutoLoadAfterAdClosed) {
                        loadAd();
                    } else {
                        LOG.logDebug("Should not load ad after onAdShowFailed by config: shouldAutoLoadAfterAdClosed");
                    }
                }
            }

            @Override
            public void onAdShowed() {
                logDebug("onAdShowed, id: " + currentAd.adUnitId + ", ecpm: " + currentAd.ecpm);

                // Only the first onAdShowed of a show reports and records revenue, since the flag
                // is cleared at the end.
                if (isShowing) {
                    if (callback != null) {
                        callback.onAdShown();
                    }

                    if (currentAd != null) {
                        Analytics analytics = Analytics.getInstance();
                        // ecpm is per thousand impressions, so one impression earns ecpm / 1000:
                        // ecpm 4.0 gives 0.004 USD.
                        double revenue = currentAd.ecpm / 1000.0;
                        context.getClass();
                        String adTypeName = (getAdType() == BenchAdType.Interstitial ? AdType.Interstitial : AdType.AppOpen).getName();
                        RevenueInfo revenueInfo = new RevenueInfo("USD", revenue, adTypeName);
                        for (TrackHandler trackHandler : analytics.trackHandlers) {
                            trackHandler.trackReferrer(revenueInfo);
                        }
                    }

                    isShowing = false;
                }
            }
        });

        isShowing = true;

        // A ShowCheckTask with this provider and the caller's listener runs 2000 ms later on the
        // calling thread's Looper.
        new Handler().postDelayed(new ShowCheckTask(1, this, callback), 2000);
    }

    public void logDebug(String message) {
        // Every ad type other than Interstitial is labelled with the AppOpen name.
        LOG.logDebug("[" + (getAdType() == BenchAdType.Interstitial ? AdType.Interstitial : AdType.AppOpen).getName() + "] " + message);
    }

    public void logError(String message) {
        LOG.logError("[" + (getAdType() == BenchAdType.Interstitial ? AdType.Interstitial : AdType.AppOpen).getName() + "] " + message, null);
    }

    @Override
    public void startLoadingAds() {
        logDebug("startLoadingAds");

        scheduler.reset();
        if (!PAGSdk.isInitSuccess()) {
            logDebug("Pangle Ads not init, init ads first");
            // InitCallbackAdapter calls loadAd when init finishes, even if init failed.
            PangleAds.init(AppContextHolder.application, new InitCallbackAdapter(this));
        } else {
            loadAd();
        }
    }

    public void loadAd() {
        if (isAdAvailable()) {
            logDebug("Already loaded, cancel loadAd");
            return;
        }
        // Keeps isAdAvailable false until onLoaded sets a fresh time.
        loadedTime = 0;

        logDebug("mLoadTime: " + loadTime + ", interval: " + (SystemClock.elapsedRealtime() - loadTime));

        // A load counts as running for 60000 ms after loadTime: started at 10000, a call at 40000
        // is skipped (30000 < 60000) and one at 75000 starts a new load; onLoaded zeroes loadTime
        // to end the window early.
        boolean isLoading = loadTime > 0 && SystemClock.elapsedRealtime() - loadTime < 60000;
        if (!isLoading) {
            loadTime = SystemClock.elapsedRealtime();

            // Created on the calling thread, so loadAdInternal later runs on that thread's Looper,
            // which must exist.
            final Handler mainHandler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadAdOnThread(mainHandler);
                }
            }).start();
        } else {
            logDebug("Is loading ad, pass");
        }
    }

    @Override
    public void stopLoadingAds() {
        logDebug("stopLoadingAds");
        // A load already under way keeps running and its callback still updates the provider.
        scheduler.reset();
    }

    /**
     * Runs on the worker thread; the latch lets it wait without blocking the Looper thread that
     * performs the SDK load.
     */
    private void loadAdOnThread(Handler mainHandler) {
        final AdInfo adInfo = ads.get(0);

        final CountDownLatch loadLatch = new CountDownLatch(1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadAdInternal(adInfo, new AdLoadCallbackImpl(BasePangleBenchAdProvider.this, adInfo, loadLatch));
            }
        });

        try {
            loadLatch.await();
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Must finish by calling callback.onLoaded or onLoadError, which also releases loadAdOnThread.
     */
    public abstract void loadAdInternal(AdInfo ad, AdLoadCallbackImpl callback);

    public abstract void showAdInternal(Context context, AdShowCallbackImpl callback);

    public abstract void destroyAd();

    public interface AdLoadCallback {

    }

    public interface AdShowCallback {

    }

    public abstract static class AdShowCallbackImpl implements AdShowCallback {
        public abstract void onAdDismissed();

        public abstract void onAdShowFailed(int errorCode, String errorMessage);

        public abstract void onAdShowed();
    }
}
