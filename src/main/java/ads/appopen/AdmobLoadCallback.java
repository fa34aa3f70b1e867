/*
 * Receives the result of an AdMob app-open load. On success it caches the ad and its load time in
 * the loader, then tells the provider; on failure it only logs and tells the provider, which
 * decides whether to retry.
 */
package ads.appopen;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdmobLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdProvider.AdmobAppOpenLoader loader;
    public final AppOpenAdProvider.AppOpenLoadCallback callback;

    public AdmobLoadCallback(AppOpenAdProvider.AdmobAppOpenLoader loader, AppOpenAdProvider.AppOpenLoadCallback loadCallback) {
        this.loader = loader;
        this.callback = loadCallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdProvider.AdmobAppOpenLoader.LOG.logError("==> onAdLoadFailed, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

        callback.onLoadFailed();
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAdProvider.AdmobAppOpenLoader.LOG.logDebug("==> onAdLoaded");

        AppOpenAdProvider.AdmobAppOpenLoader loader = this.loader;
        // The cached ad and its timestamp are written before onLoaded runs, so the provider's
        // isReady check inside that callback already sees the new ad.
        loader.appOpenAd = appOpenAd;
        // This starts the four-hour window that AdmobAppOpenLoader.isReady measures against.
        loader.loadedTime = SystemClock.elapsedRealtime();

        callback.onLoaded();
    }
}
