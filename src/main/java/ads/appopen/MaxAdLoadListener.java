/*
 * Receives MAX load results for an app-open ad. On success it stamps the loader's load time before
 * telling the provider, which completes the readiness check. On failure it only logs and reports
 * failure, leaving retries to the provider.
 */
package ads.appopen;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxAdLoadListener extends AppOpenAdProvider.MaxAdListenerAdapter {
    public final AppOpenAdProvider.MaxAppOpenLoader parent;
    public final AppOpenAdProvider.AppOpenLoadCallback callback;

    public MaxAdLoadListener(AppOpenAdProvider.MaxAppOpenLoader parent, AppOpenAdProvider.AppOpenLoadCallback loadCallback) {
        this.parent = parent;
        this.callback = loadCallback;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AppOpenAdProvider.MaxAppOpenLoader.LOG.logError("==> onAdLoadFailed, errorCode: " + error.getCode() + ", message: " + error.getMessage(), null);
        callback.onLoadFailed();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AppOpenAdProvider.MaxAppOpenLoader.LOG.logDebug("==> onAdLoaded");
        // The ad object was stored by MaxAppOpenLoader.load before loading. Setting loadedTime
        // first means the loader is ready when onLoaded reaches the provider.
        parent.loadedTime = SystemClock.elapsedRealtime();
        callback.onLoaded();
    }
}
