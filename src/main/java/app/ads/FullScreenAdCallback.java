/*
 * Follows one shown app-open ad through its full-screen lifecycle and keeps the provider's state
 * in step. Showing, dismissal and a failed show each clear the provider's loadedAd, and dismissal
 * and failure also start the next load with doLoadAd. Each event goes to the optional caller
 * callback. Clicks, shows and dismissals also go to all registered listeners through the
 * provider's list.
 */
package app.ads;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;


public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final AppOpenAdProvider provider;
    public final AdsManager.NativeAdInteractionCallback callback;
    public final String adUnitId;
    public final String scene;
    public final AppOpenAd ad;

    public FullScreenAdCallback(AppOpenAdProvider provider, final AdsManager.NativeAdInteractionCallback callback, String adUnitId, String scene, final AppOpenAd ad) {
        this.provider = provider;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.scene = scene;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        AppOpenAdProvider.LOG.logDebug("==> onAdClicked");

        provider.listener.forEachListener(listener -> listener.onAdClicked2(AdType.AppOpen, adUnitId, scene));
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing again is harmless: the ad already became null when it showed.
        provider.loadedAd = null;
        if (callback != null) {
            callback.onAdClosed();
        }

        // The next ad is requested before listeners hear of the dismissal.
        provider.doLoadAd();

        provider.listener.forEachListener(new DismissEventTask(adUnitId, scene, 0));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdProvider.LOG.logError("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode()
                + ", msg: " + adError.getMessage(), null);

        provider.loadedAd = null;
        if (callback != null) {
            callback.onAdFailedToShow();
        }
        // No listener event is sent for a failed show; only the callback learns of it.
        provider.doLoadAd();
    }

    @Override
    public void onAdImpression() {
        AppOpenAdProvider.LOG.logDebug("==> onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdProvider.LOG.logDebug("==> onAdShowedFullScreenContent, ad source name: " + AdmobUtils.getAdSourceName(ad.getResponseInfo()));

        // A full-screen ad object is shown once, so it is dropped as soon as it appears.
        provider.loadedAd = null;

        if (callback != null) {
            callback.onAdShowed();
        }

        // Type 0 makes ShowEventTask report an app-open impression; onAdImpression above only
        // logs.
        provider.listener.forEachListener(new ShowEventTask(adUnitId, scene, 0));
    }
}
