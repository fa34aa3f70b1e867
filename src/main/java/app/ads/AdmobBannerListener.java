/*
 * Receives AdMob events for one banner view and relays them two ways: to the caller's optional
 * BannerAdCallback and to every listener on the provider's list. Failures reach only the callback,
 * clicks only the list, and impressions reach both. Each load starts a new provider sessionId,
 * which later click and impression events then carry.
 */
package app.ads;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.UUID;

import com.velvotra.core.model.AdType;

public final class AdmobBannerListener extends AdListener {
    public final AdmobBannerAdProvider provider;
    public final String scene;
    public final AdView adView;
    public final AdsManager.BannerAdCallback callback;

    public AdmobBannerListener(final AdmobBannerAdProvider provider, final String scene, final AdView adView, final AdsManager.BannerAdCallback callback) {
        this.provider = provider;
        this.scene = scene;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        AdmobBannerAdProvider.logger.logDebug("==> onAdClicked");

        // The session id is read when the click happens, so it is the one set by the most recent
        // load of any banner from this provider.
        provider.callback.forEachListener(listener -> listener.onAdClicked2(AdType.Banner, scene, provider.sessionId));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Code to be executed when an ad request fails.
        AdmobBannerAdProvider.logger.logError("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode()
                + ", msg: " + loadAdError.getMessage() + ", scene: " + scene, null);

        if (callback != null) {
            callback.onAdFailedToShow();
        }
    }

    @Override
    public void onAdImpression() {
        // getAdSourceName gives null when the response info or its loaded adapter is missing, so
        // the log may show null.
        String adSourceName = AdmobUtils.getAdSourceName(adView.getResponseInfo());
        AdmobBannerAdProvider.logger.logDebug("==> onAdImpression, ad source name: " + adSourceName);

        if (callback != null) {
            callback.onAdShowed();
        }

        provider.callback.forEachListener(listener -> listener.onAdImpression(AdType.Banner, scene, provider.sessionId));
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        AdmobBannerAdProvider.logger.logDebug("==> onAdLoaded, scene: " + scene);

        // A fresh id per load groups this load's impression, click and paid events; it is set
        // before listeners hear of the request.
        provider.sessionId = UUID.randomUUID().toString();
        provider.callback.forEachListener(listener -> listener.onAdRequested(AdType.Banner));
    }
}
