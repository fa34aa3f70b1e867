/*
 * Receives banner lifecycle events from the AppLovin MAX SDK and turns them into the app's own
 * notifications. Each instance is tied to one provider, one scene string, one banner view and an
 * optional per-banner callback. A successful load puts a fresh impression id on the provider and
 * on the view. Later display and click events then report that id to the registered event
 * listeners. Load and display failures reach only the per-banner callback, and collapse, expand
 * and hide events are only logged.
 */
package ads.appopen;


import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class BannerAdListener implements MaxAdViewAdListener {

    /**
     * Shared with the factory that built this listener: onAdLoaded rewrites its impressionId, and
     * the click and impression events read it.
     */
    public final MaxBannerAdProvider provider;
    public final String scene;
    public final MaxAdView adView;
    /**
     * May be null, and every use checks for that, so a banner without a callback still logs and
     * still notifies event listeners.
     */
    public final AdsManager.BannerAdCallback callback;

    public BannerAdListener(
            MaxBannerAdProvider maxBannerAdProvider,
            String str,
            MaxAdView maxAdView,
            AdsManager.BannerAdCallback bannerAdCallback
    ) {
        this.provider = maxBannerAdProvider;
        this.scene = str;
        this.adView = maxAdView;
        this.callback = bannerAdCallback;
    }

    public final void onAdClicked(MaxAd maxAd) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdClicked, scene: " + this.scene);
        // Reports the id set by the latest onAdLoaded, or the provider's initial random id if no
        // load has finished yet.
        this.provider.listenerHost.forEachListener(listener -> listener.onAdClicked2(AdType.Banner, this.scene, this.provider.impressionId));
    }

    public final void onAdCollapsed(MaxAd maxAd) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdCollapsed");
    }

    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdDisplayFailed, errCode: " + maxError.getCode() + ", errMsg: "
                + maxError.getMessage() + ", scene: " + this.scene);
        AdsManager.BannerAdCallback bannerAdCallback = this.callback;
        if (bannerAdCallback != null) {
            bannerAdCallback.onAdFailedToShow();
        }
    }

    public final void onAdDisplayed(MaxAd maxAd) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdDisplayed, scene: " + this.scene);
        AdsManager.BannerAdCallback bannerAdCallback = this.callback;
        if (bannerAdCallback != null) {
            // The per-banner callback runs before the event listeners, so its code sees each
            // display first.
            bannerAdCallback.onAdShowed();
        }
        MaxBannerAdProvider maxBannerAdProvider = this.provider;
        ArrayList<AdsManager.AdEventListener> arrayList = maxBannerAdProvider.listenerHost.listeners;
        if (!arrayList.isEmpty()) {
            Iterator<AdsManager.AdEventListener> it = arrayList.iterator();
            while (it.hasNext()) {
                // Each display counts as one impression, tagged with the scene and the provider's
                // current impression id.
                it.next().onAdImpression(AdType.Banner, this.scene, maxBannerAdProvider.impressionId);
            }
        }
    }

    public final void onAdExpanded(MaxAd maxAd) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdExpanded");
    }

    public final void onAdHidden(MaxAd maxAd) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdHidden, scene: " + this.scene);
    }

    public final void onAdLoadFailed(String str, MaxError maxError) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdLoadFailed, errCode: " + maxError.getCode() + ", errMsg: "
                + maxError.getMessage() + ", scene: " + this.scene);
        // A load failure calls the same onAdFailedToShow as a display failure, so the callback
        // cannot tell the two apart.
        AdsManager.BannerAdCallback bannerAdCallback = this.callback;
        if (bannerAdCallback != null) {
            bannerAdCallback.onAdFailedToShow();
        }
    }

    public final void onAdLoaded(MaxAd maxAd) {
        MaxBannerAdProvider.LOG.logDebug("==> onAdLoaded, scene: " + this.scene + ", revenue: " + maxAd.getRevenue());
        MaxBannerAdProvider maxBannerAdProvider = this.provider;
        // Each load draws a new random UUID. The field lives on the shared provider, so when one
        // provider has several banners, the most recent load overwrites the id for all of them.
        maxBannerAdProvider.impressionId = UUID.randomUUID().toString();
        // Stores the same id on the view under the impression_id key, so the view's value matches
        // the provider field.
        this.adView.setLocalExtraParameter("impression_id", maxBannerAdProvider.impressionId);
        ArrayList<AdsManager.AdEventListener> arrayList = maxBannerAdProvider.listenerHost.listeners;
        if (!arrayList.isEmpty()) {
            Iterator<AdsManager.AdEventListener> it = arrayList.iterator();
            while (it.hasNext()) {
                // A finished load reaches listeners as onAdRequested, not onAdLoaded.
                it.next().onAdRequested(AdType.Banner);
            }
        }
    }
}
