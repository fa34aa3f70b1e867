package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvotra.core.AdsManager;

import app.ads3.NativeViewIds;
import app.concurrent.ThLogger;

/**
 * Presenter for an AdMob native ad handed over by AdmobNativeAdProvider.loadNativeAd.
 */
public final class AdmobNativeAdPresenter extends AdsManager.NativeAdPresenter<NativeAd, Object, AdmobNativeAdProvider.NativeAdListener> {
    public static final ThLogger LOGGER = new ThLogger("AdmobNativeAdPresenter");

    @Override
    public boolean isReadyToShow() {
        return nativeAd != null && !destroyed;
    }

    @Override
    public void renderAd(ViewGroup group, NativeViewIds viewIds, String adFormat, AdsManager.NativeAdShowCallback callback) {
        if (!isReadyToShow()) {
            LOGGER.logError("Native Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }
        nativeAdListener.adUnitId = adFormat;
        nativeAdListener.placementId = uniqueId;
        group.removeAllViews();
        // The layout goes inside a NativeAdView, which registers its asset views with the ad; a
        // view the layout lacks is left out.
        Context context = group.getContext();
        NativeAdView adView = new NativeAdView(context);
        LayoutInflater.from(context).inflate(viewIds.layoutId, adView, true);
        TextView titleView = adView.findViewById(viewIds.titleViewId);
        if (titleView != null) {
            titleView.setText(nativeAd.getHeadline());
            adView.setHeadlineView(titleView);
        }
        TextView bodyView = adView.findViewById(viewIds.bodyViewId);
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            adView.setBodyView(bodyView);
        }
        TextView ctaView = adView.findViewById(viewIds.ctaViewId);
        if (ctaView != null) {
            ctaView.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(ctaView);
        }
        ImageView iconView = adView.findViewById(viewIds.iconViewId);
        if (iconView != null && nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(iconView);
        }
        ViewGroup mediaContainer = adView.findViewById(viewIds.mediaContentViewId);
        if (mediaContainer != null) {
            MediaView mediaView = new MediaView(context);
            mediaContainer.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mediaView.setMediaContent(nativeAd.getMediaContent());
            adView.setMediaView(mediaView);
        }
        adView.setNativeAd(nativeAd);
        group.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        callback.onAdShowed();
    }

    @Override
    public void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
