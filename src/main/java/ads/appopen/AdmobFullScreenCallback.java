/*
 * Passes AdMob full-screen events for one shown app-open ad on to the show callback. On dismissal,
 * on failure to show, or as soon as the ad is shown, it clears the loader's cached ad. The loader
 * then stops reporting ready, and the next show needs a fresh load. Clicks, impressions and show
 * failures are logged. The impression event only logs and is not forwarded. Each forward is
 * skipped when no callback was supplied.
 */
package ads.appopen;

import com.velvotra.core.AdsManager.NativeAdInteractionCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdProvider.AdmobAppOpenLoader loader;
    public final NativeAdInteractionCallback callback;
    public final AppOpenAd appOpenAd;

    /**
     * The bridge is stored as its interface type. Every forward checks it for null, so a null
     * bridge only disables forwarding.
     */
    public AdmobFullScreenCallback(AppOpenAdProvider.AdmobAppOpenLoader loader, ShowCallbackBridge closeCallback, AppOpenAd appOpenAd) {
        this.loader = loader;
        this.callback = closeCallback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdClicked() {
        AppOpenAdProvider.AdmobAppOpenLoader.LOG.logDebug("==> onAdClicked");

        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dropping the reference makes AdmobAppOpenLoader.isReady false, so the provider's reload
        // after close is not skipped as "already loaded".
        loader.appOpenAd = null;

        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdProvider.AdmobAppOpenLoader.LOG.logError("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
        loader.appOpenAd = null;

        if (callback != null) {
            callback.onAdFailedToShow();
        }
    }

    @Override
    public void onAdImpression() {
        AppOpenAdProvider.AdmobAppOpenLoader.LOG.logDebug("==> onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdProvider.AdmobAppOpenLoader.LOG.logDebug("==> onAdShowedFullScreenContent, adUnitId: " + appOpenAd.getAdUnitId());
        // The ad is cleared while it is still on screen. A later show or readiness check during
        // display then cannot reuse the same ad object.
        loader.appOpenAd = null;

        if (callback != null) {
            callback.onAdShowed();
        }
    }
}
