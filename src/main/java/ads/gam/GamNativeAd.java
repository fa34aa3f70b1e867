/*
 * Maps a loaded native ad onto the mediation UnifiedNativeAdMapper. When asked to track views, it
 * wraps the publisher's layout in a NativeAdView so the SDK can tie clicks and impressions to the
 * right asset views. The configuration supplies the Context for that NativeAdView. unifiedNativeAd
 * must be set before trackViews runs, while adChoicesView is optional. ImageWrapper copies an SDK
 * image into the formats NativeAd.Image type the mapper works with.
 */
package ads.gam;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;

public final class GamNativeAd extends UnifiedNativeAdMapper {
    /**
     * GamNativeAdListener reads this and skips forwarding while it is null.
     */
    public MediationNativeAdCallback callback;
    public final MediationNativeAdConfiguration configuration;
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;
    public AdChoicesView adChoicesView;
    public NativeAd unifiedNativeAd;

    /**
     * Reads drawable, URI and scale once at construction, so the getters return those values
     * rather than reading the source image again.
     */
    public static final class ImageWrapper extends com.google.android.gms.ads.formats.NativeAd.Image {
        public final Drawable drawable;
        public final double scale;
        public final Uri uri;

        public ImageWrapper(NativeAd.Image image) {
            this.drawable = image.getDrawable();
            this.uri = image.getUri();
            this.scale = image.getScale();
        }

        @Override // com.google.android.gms.ads.formats.NativeAd.Image
        public final Drawable getDrawable() {
            return this.drawable;
        }

        @Override // com.google.android.gms.ads.formats.NativeAd.Image
        public final double getScale() {
            return this.scale;
        }

        @Override // com.google.android.gms.ads.formats.NativeAd.Image
        public final Uri getUri() {
            return this.uri;
        }
    }

    public GamNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationNativeAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
    }

    /**
     * Looks the key up in the first map, then the second, and returns null when neither has it.
     * Because containsKey is used, a key mapped to null in the first map still yields null without
     * falling back to the second map.
     */
    public static View findView(String str, Map<String, View> map, Map<String, View> map2) {
        return map.containsKey(str) ? map.get(str) : map2.containsKey(str) ? map2.get(str) : null;
    }

    @Override // com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
    public final void trackViews(View view, Map<String, View> map, Map<String, View> map2) {
        ViewGroup viewGroup = (ViewGroup) view;
        // With no child there is nothing to move into the NativeAdView, so tracking is skipped and
        // only an error is logged.
        if (viewGroup.getChildCount() <= 0) {
            Log.e("$GamNativeAd", "containerView child count = 0, cancel trackViews");
            return;
        }
        NativeAdView nativeAdView = new NativeAdView(this.configuration.getContext());
        nativeAdView.setNativeAd(this.unifiedNativeAd);
        // Each asset view is looked up by its fixed key in both maps and attached to the matching
        // NativeAdView slot only when found, so a layout may leave any asset out.
        View findView = findView("3004", map, map2);
        if (findView != null) {
            nativeAdView.setBodyView(findView);
        }
        View findView2 = findView("3003", map, map2);
        if (findView2 != null) {
            nativeAdView.setIconView(findView2);
        }
        View findView3 = findView("3002", map, map2);
        if (findView3 != null) {
            nativeAdView.setCallToActionView(findView3);
        }
        View findView4 = findView("3001", map, map2);
        if (findView4 != null) {
            nativeAdView.setHeadlineView(findView4);
        }
        View findView5 = findView("3008", map, map2);
        if (findView5 != null) {
            nativeAdView.setImageView(findView5);
        }
        View findView6 = findView("3010", map, map2);
        // instanceof also rejects null; only a real MediaView receives the ad's media content
        // before being registered.
        if (findView6 instanceof MediaView) {
            MediaView mediaView = (MediaView) findView6;
            mediaView.setMediaContent(this.unifiedNativeAd.getMediaContent());
            nativeAdView.setMediaView(mediaView);
        }
        AdChoicesView adChoicesView = this.adChoicesView;
        if (adChoicesView != null) {
            nativeAdView.setAdChoicesView(adChoicesView);
        }
        View findView7 = findView("3005", map, map2);
        if (findView7 != null) {
            nativeAdView.setAdvertiserView(findView7);
        }
        View findView8 = findView("3009", map, map2);
        if (findView8 != null) {
            nativeAdView.setStarRatingView(findView8);
        }
        View findView9 = findView("3007", map, map2);
        if (findView9 != null) {
            nativeAdView.setPriceView(findView9);
        }
        View findView10 = findView("3006", map, map2);
        if (findView10 != null) {
            nativeAdView.setStoreView(findView10);
        }
        // Only the first child is kept. removeAllViews detaches it and any other children, then it
        // is re-added inside the NativeAdView, which takes its place in the container. For
        // example, a container with children A and B ends up holding only the NativeAdView
        // wrapping A.
        View childAt = viewGroup.getChildAt(0);
        viewGroup.removeAllViews();
        nativeAdView.addView(childAt);
        viewGroup.addView(nativeAdView);
    }
}
