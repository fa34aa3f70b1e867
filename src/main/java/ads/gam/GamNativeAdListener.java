/*
 * Forwards native AdListener events to the mediation native callback held by a GamNativeAd, and
 * load failures to that ad's load callback. Clicks, impressions and opens are dropped while the
 * ad's callback is still null. Unlike the banner listener, it does not override onAdLoaded.
 */
package ads.gam;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class GamNativeAdListener extends AdListener {
    public final GamNativeAd nativeAd;

    public GamNativeAdListener(GamNativeAd gamNativeAd) {
        this.nativeAd = gamNativeAd;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        Log.d("$GamNativeAd", "onAdClicked");
        MediationAdCallback mediationAdCallback = this.nativeAd.callback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("$GamNativeAd", "onAdFailedToLoad, " + loadAdError);
        // Failure bypasses callback entirely, so it is reported even though no native callback was
        // ever stored.
        this.nativeAd.loadCallback.onFailure(loadAdError);
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        Log.d("$GamNativeAd", "onAdImpression");
        MediationAdCallback mediationAdCallback = this.nativeAd.callback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdImpression();
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        // Opening the ad is forwarded as onAdOpened, an event the banner listener does not relay.
        Log.d("$GamNativeAd", "onAdOpened");
        MediationAdCallback mediationAdCallback = this.nativeAd.callback;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdOpened();
        }
    }
}
