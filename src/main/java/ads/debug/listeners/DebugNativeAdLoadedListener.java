/*
 * Fills the ads debug screen's native ad container with a newly loaded AdMob native ad. On each
 * load it swaps the ad held in the activity's mNativeAd, inflates the unified native layout, binds
 * every asset view to the NativeAdView, and fills or hides each asset by whether the ad supplies
 * it. It then registers the ad, and only after that adds the view to the container and makes the
 * container visible. The activity's field is the state shared between loads.
 */
package ads.debug.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velvotra.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import xyz.fenvaria.messenger.R;

/**
 * Renders an AdMob native ad loaded from the ads debug screen ("Show Admob Native Ad") into its
 * native ad container; the debug screen's case of the R8-merged CallbackAdapter.
 */
public final class DebugNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The screen whose mNativeAd field and native ad container this listener writes on every load.
     */
    public final AdsDebugActivity adsDebugActivity;

    public DebugNativeAdLoadedListener(AdsDebugActivity adsDebugActivity) {
        this.adsDebugActivity = adsDebugActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        MediaView mediaView;
        AdsDebugActivity.LOG.logDebug("==> onAdLoaded");

        // The previous ad is destroyed before being replaced so only one stays alive.
        NativeAd nativeAd2 = adsDebugActivity.mNativeAd;
        // Null on the first load, when there is nothing to destroy.
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        // Stored before rendering, so the next load destroys this ad even if rendering below stops
        // part way.
        adsDebugActivity.mNativeAd = nativeAd;
        ViewGroup viewGroup = adsDebugActivity.findViewById(R.id.native_ad_container);
        // Clears the previous ad's view before the new one is built.
        viewGroup.removeAllViews();
        // Inflated with attachToRoot false so the container's layout params apply, but it is added
        // only at the end, once filled.
        NativeAdView adView = (NativeAdView) adsDebugActivity.getLayoutInflater().inflate(R.layout.admob_native_ad_unified, viewGroup, false);

        // Each set...View call tells the NativeAdView which child shows that asset; the casts
        // below rely on the layout's view types (TextView, Button, ImageView, RatingBar).
        mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are set without a null check, unlike the optional assets below.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing optional assets are hidden: INVISIBLE keeps their layout space, while
        // the icon uses GONE and gives its space up.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double; floatValue narrows it for RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the ad after every asset view is bound and filled.
        adView.setNativeAd(nativeAd);

        nativeAd.getMediaContent().getVideoController();
        // Video callbacks are attached only when the media has video.
        if (!(nativeAd.getMediaContent() == null || !nativeAd.getMediaContent().hasVideoContent())) {

            // A new VideoPlaybackLogger is attached for each ad that has video.
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoPlaybackLogger());
        }

        // Added only after registration, so the container never shows a half-filled ad view.
        viewGroup.addView(adView);
        // Made visible here whatever state the container was left in before.
        viewGroup.setVisibility(View.VISIBLE);
    }
}
