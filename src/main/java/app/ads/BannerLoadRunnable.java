/*
 * Sets up one banner AdView and starts its load when run from the container's message queue. It
 * adds the view to the container, sizes it to the container's width, wires the event and
 * paid-event listeners, and sends the request. The provider's context, session id and listener
 * list are read when it runs, not when it is built.
 */
package app.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerLoadRunnable implements Runnable {

    public final AdmobBannerAdProvider bannerProvider;
    public final String adUnitId;
    public final AdView adView;
    public final ViewGroup container;
    public final String scene;
    public final AdsManager.BannerAdCallback callback;

    public BannerLoadRunnable(AdmobBannerAdProvider bannerProvider, AdView adView, String adUnitId, ViewGroup container, String scene, AdsManager.BannerAdCallback callback) {
        this.bannerProvider = bannerProvider;
        this.adView = adView;
        this.adUnitId = adUnitId;
        this.container = container;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdView adView = this.adView;
        // The unit id is set before loadAd, which needs it.
        adView.setAdUnitId(adUnitId);

        final ViewGroup adContainer = this.container;
        adContainer.addView(adView);

        // Anchored adaptive banner sized to the container width in dp.
        float density = adContainer.getResources().getDisplayMetrics().density;
        // Pixels are divided by density to get dp. Example: a 1080 px wide container at density
        // 3.0 gives an adWidth of 360. A container that has not been measured yet has width 0
        // here.
        int adWidth = (int) (adContainer.getWidth() / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.bannerProvider.context, adWidth);
        AdmobBannerAdProvider.logger.logDebug("adContainer.width: " + adContainer.getWidth() + ", adSize: " + adSize);

        adView.setAdSize(adSize);

        adView.setAdListener(new AdmobBannerListener(bannerProvider, scene, adView, callback));

        // The paid-event handler reads the provider's sessionId when revenue arrives, so it
        // reports the id set by the latest load.
        adView.setOnPaidEventListener(adValue -> AdmobUtils.reportPaidEvent(bannerProvider.context, AdType.Banner, adView.getAdUnitId(), adView.getResponseInfo(), adValue, scene, bannerProvider.sessionId, bannerProvider.callback));

        // Without a callback the request is never collapsible.
        boolean isCollapsibleRequest = callback != null && callback.isCollapsible();

        final AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.addContentUrls(builder);
        if (isCollapsibleRequest) {
            Bundle extras = new Bundle();
            // Network extra that marks the request as a collapsible banner with the value bottom.
            extras.putString("collapsible", "bottom");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());
    }

}
