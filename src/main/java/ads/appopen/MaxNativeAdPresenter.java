/*
 * Shows a MAX native ad held by the NativeAdPresenter base (nativeAd and nativeAdLoader) inside a
 * caller's container. renderAd checks the director and readiness, then installs click and revenue
 * listeners tagged with the presenter's uniqueId as the impression id. It then binds the caller's
 * view ids into a MaxNativeAdView, renders the ad, replaces the container's children and notifies
 * the callback and the listeners. releaseAd destroys the ad through the loader and removes the
 * presenter from PresenterStack.
 */
package ads.appopen;

import android.content.Context;
import android.view.ViewGroup;

import app.ads3.NativeViewIds;
import app.concurrent.ThLogger;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PresenterStack;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

public final class MaxNativeAdPresenter extends AdsManager.NativeAdPresenter<MaxAd, MaxNativeAdLoader, Void> {
    public static final ThLogger logger = new ThLogger("MaxNativeAdPresenter");

    public final AdsListenerList adManager;
    public final AdsManager velvoTraCore;

    public MaxNativeAdPresenter(AdsListenerList adManager) {
        super();
        this.adManager = adManager;
        velvoTraCore = AdsManager.getInstance();
    }

    @Override
    public final boolean isReadyToShow() {
        // Both the ad and its loader are needed, since rendering, the listeners and destroy all go
        // through the loader.
        return nativeAd != null && nativeAdLoader != null;
    }

    @Override
    public final void renderAd(final ViewGroup container, final NativeViewIds viewIds, final String scene, final AdsManager.NativeAdShowCallback callback) {
        // Unlike the interstitial path, callback is called without a null check, so it must be
        // non-null.
        final boolean shouldShowAd = velvoTraCore.adDirector.loadAd(AdType.Native, scene);
        if (!shouldShowAd) {
            logger.logDebug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }

        if (!isReadyToShow()) {
            logger.logError("Native Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }

        // The impression id is the presenter's uniqueId, so repeated renders by one presenter
        // share one id.
        final String impressionId = this.uniqueId;
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                logger.logDebug("==> onNativeAdClicked");
                adManager.forEachListener(listener -> listener.onAdClicked2(AdType.Native, scene, impressionId));
            }
        });

        // The revenue listener gets the container so it can take a Context from it when revenue
        // arrives.
        nativeAdLoader.setRevenueListener(new NativeRevenueListener(this, container, scene, impressionId));
        nativeAdLoader.setLocalExtraParameter("scene", scene);
        nativeAdLoader.setLocalExtraParameter("impression_id", impressionId);

        Context context = container.getContext();
        // The view ids in NativeViewIds must exist in the layout given by layoutId, since the
        // binder looks each one up there.
        MaxNativeAdViewBinder nativeAdViewBinder = new MaxNativeAdViewBinder.Builder(viewIds.layoutId)
                .setTitleTextViewId(viewIds.titleViewId)
                .setBodyTextViewId(viewIds.bodyViewId)
                .setIconImageViewId(viewIds.iconViewId)
                .setMediaContentViewGroupId(viewIds.mediaContentViewId)
                .setOptionsContentViewGroupId(viewIds.optionsViewId)
                .setCallToActionButtonId(viewIds.ctaViewId)
                .build();

        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(nativeAdViewBinder, context);
        nativeAdLoader.render(maxNativeAdView, nativeAd);

        // Existing children are removed so the container holds only the newly rendered ad view.
        container.removeAllViews();

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Copies the container's own width and height onto the ad view. The container must already
        // have layout params, or getLayoutParams() returns null.
        container.addView(maxNativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));

        callback.onAdShowed();

        // The impression is reported as soon as the view is added, after the callback's
        // onAdShowed.
        adManager.forEachListener(listener -> listener.onAdImpression(AdType.Native, scene, impressionId));
    }

    @Override
    public final void releaseAd() {
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }

        // Removing the presenter from PresenterStack stops that stack from keeping it after
        // release.
        PresenterStack.getInstance().presenters.remove(this);
    }
}
