/*
 * Shows a loaded interstitial for the mediation layer and turns its full-screen events into calls
 * on the mediation interstitial callback. GamInterstitialLoadCallback first stores both the loaded
 * InterstitialAd and the callback returned by onSuccess. showAd then checks the context, installs
 * a FullScreenContentCallback and shows the ad on the given Activity. Each event handler reads
 * callback at the moment the event fires and does nothing when it is null.
 */
package ads.gam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class GamInterstitialAd implements MediationInterstitialAd {
    /**
     * Set by GamInterstitialLoadCallback from the value onSuccess returns; stays null if the load
     * failed.
     */
    public MediationInterstitialAdCallback callback;
    /**
     * Assigned in GamInterstitialLoadCallback.onAdLoaded before the mediation layer receives this
     * object through onSuccess.
     */
    public InterstitialAd interstitialAd;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    public GamInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.loadCallback = mediationAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.mediation.MediationInterstitialAd
    public final void showAd(Context context) {
        // InterstitialAd.show needs an Activity, so any other Context ends the call here. The
        // error with code 201 is reported as a show failure, or silently dropped when no callback
        // has been stored yet.
        if (!(context instanceof Activity)) {
            AdError adError = io.fotoapparat.routine.photo.b_2.U(201, "Context must be activity when show interstitial ad");
            MediationInterstitialAdCallback mediationInterstitialAdCallback = this.callback;
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdFailedToShow(adError);
                return;
            }
            return;
        }
        // The content callback is installed on every showAd call that passes the Activity check,
        // right before show, so events from this showing reach the mediation callback.
        this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() { // from class: ads.gam.GamInterstitialAd.1
            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdClicked() {
                Log.d("$GamInterstitialAd", "onAdClicked");
                MediationAdCallback mediationAdCallback = GamInterstitialAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdClicked();
                }
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdDismissedFullScreenContent() {
                Log.d("$GamInterstitialAd", "onAdDismissedFullScreenContent");
                MediationAdCallback mediationAdCallback = GamInterstitialAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdClosed();
                }
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("$GamInterstitialAd", "onAdFailedToShowFullScreenContent " + adError);
                MediationInterstitialAdCallback mediationInterstitialAdCallback2 = GamInterstitialAd.this.callback;
                if (mediationInterstitialAdCallback2 != null) {
                    mediationInterstitialAdCallback2.onAdFailedToShow(adError);
                }
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdImpression() {
                Log.d("$GamInterstitialAd", "onAdImpression");
                MediationAdCallback mediationAdCallback = GamInterstitialAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdImpression();
                }
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdShowedFullScreenContent() {
                Log.d("$GamInterstitialAd", "onAdShowedFullScreenContent");
                MediationAdCallback mediationAdCallback = GamInterstitialAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdOpened();
                }
            }
        });
        // The cast cannot fail, because non-Activity contexts returned earlier.
        this.interstitialAd.show((Activity) context);
    }
}
