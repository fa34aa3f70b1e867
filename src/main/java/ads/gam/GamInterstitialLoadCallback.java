/*
 * Receives the outcome of an interstitial load and completes the mediation load for the
 * GamInterstitialAd it wraps, passing failures straight to onFailure.
 */
package ads.gam;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class GamInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final GamInterstitialAd interstitialAd;

    public GamInterstitialLoadCallback(GamInterstitialAd gamInterstitialAd) {
        this.interstitialAd = gamInterstitialAd;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("$GamInterstitialAd", "onAdFailedToLoad + " + loadAdError);
        this.interstitialAd.loadCallback.onFailure(loadAdError);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd obj) {
        // The cast repeats the declared parameter type and has no effect.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        Log.d("$GamInterstitialAd", "onAdLoaded");
        GamInterstitialAd gamInterstitialAd = this.interstitialAd;
        // Storing the ad before onSuccess means it is already in place by the time the mediation
        // layer holds this object and can call showAd.
        gamInterstitialAd.interstitialAd = interstitialAd;
        gamInterstitialAd.callback = gamInterstitialAd.loadCallback.onSuccess(gamInterstitialAd);
    }
}
