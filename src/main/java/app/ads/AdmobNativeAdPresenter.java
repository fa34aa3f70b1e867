/*
 * Presents a held AdMob native ad through the AdsManager presenter base. It counts as ready while
 * an ad is held and the presenter is not destroyed. Rendering writes the ids into the listener and
 * inflates the layout into the group, and release destroys and drops the ad.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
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
        // When not ready, a failed show is reported and the group is left untouched.
        if (!isReadyToShow()) {
            LOGGER.logError("Native Ad is not ready, fail to show", null);
            callback.onAdFailedToShow();
            return;
        }
        // The adFormat argument is what the listener stores as its adUnitId.
        nativeAdListener.adUnitId = adFormat;
        nativeAdListener.placementId = uniqueId;
        group.removeAllViews();
        LayoutInflater.from(group.getContext()).inflate(viewIds.layoutId, group, true);
        callback.onAdShowed();
    }

    @Override
    public void releaseAd() {
        // Nulling the field after destroy makes a second release do nothing and makes
        // isReadyToShow false.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
