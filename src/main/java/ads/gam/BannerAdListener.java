/*
 * Relays banner AdView events from the Google Mobile Ads SDK to the mediation layer through the
 * GamBannerAd it holds. A load failure goes to that ad's load callback. A successful load calls
 * onSuccess and stores the returned banner callback on the ad, and clicks and impressions are
 * forwarded only once that stored callback exists.
 */
package ads.gam;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class BannerAdListener extends AdListener {
    public final GamBannerAd bannerAd;

    public BannerAdListener(GamBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        Log.d("$GamBannerAd", "onAdClicked");
        // callback stays null until onAdLoaded has stored it, so a click that arrives before a
        // successful load is logged and dropped.
        MediationAdCallback mediationAdCallback = this.bannerAd.callback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("$GamBannerAd", "onAdFailedToLoad, " + loadAdError);
        this.bannerAd.loadCallback.onFailure(loadAdError);
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        Log.d("$GamBannerAd", "onAdImpression");
        MediationAdCallback mediationAdCallback = this.bannerAd.callback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdImpression();
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        GamBannerAd gamBannerAd = this.bannerAd;
        Log.d("$GamBannerAd", "onAdLoaded");
        gamBannerAd.callback = gamBannerAd.loadCallback.onSuccess(gamBannerAd);
    }
}
