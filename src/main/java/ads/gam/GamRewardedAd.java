/*
 * Shows a loaded rewarded ad for the mediation layer and reports its full-screen lifecycle through
 * the mediation rewarded callback. GamRewardedLoadCallback stores both the RewardedAd and the
 * callback returned by onSuccess. showAd then rejects non-Activity contexts, installs a
 * FullScreenContentCallback and shows the ad with a RewardListener built from this object. Every
 * handler reads callback when its event fires and ignores the event while callback is null.
 */
package ads.gam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

import rewards.RewardListener;

public final class GamRewardedAd implements MediationRewardedAd {
    /**
     * Returned by onSuccess in GamRewardedLoadCallback; null before that, or after a failed load.
     */
    public MediationRewardedAdCallback callback;
    /**
     * Assigned just before onSuccess, so it is set whenever the mediation layer holds this object
     * from a successful load.
     */
    public RewardedAd rewardedAd;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;

    public GamRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.loadCallback = mediationAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.mediation.MediationRewardedAd
    public final void showAd(Context context) {
        // RewardedAd.show takes an Activity; any other Context is reported as a show failure with
        // code 201, or dropped when callback is still null.
        if (!(context instanceof Activity)) {
            AdError adError = io.fotoapparat.routine.photo.b_2.U(201, "Context must be activity when show rewarded ad");
            MediationRewardedAdCallback mediationRewardedAdCallback = this.callback;
            if (mediationRewardedAdCallback != null) {
                mediationRewardedAdCallback.onAdFailedToShow(adError);
                return;
            }
            return;
        }
        // Installed anew on each showAd call that passes the Activity check, and before show, so
        // events from this showing already have a handler.
        this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() { // from class: ads.gam.GamRewardedAd.1
            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdClicked() {
                Log.d("$GamRewardedAd", "onAdClicked ");
                MediationAdCallback mediationAdCallback = GamRewardedAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdClicked();
                }
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdDismissedFullScreenContent() {
                Log.d("$GamRewardedAd", "onAdDismissedFullScreenContent ");
                MediationAdCallback mediationAdCallback = GamRewardedAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdClosed();
                }
            }

            // SDK show failures take the same onAdFailedToShow path as the non-Activity case.
            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("$GamRewardedAd", "onAdShowedFullScreenContent, " + adError);
                MediationRewardedAdCallback mediationRewardedAdCallback2 = GamRewardedAd.this.callback;
                if (mediationRewardedAdCallback2 != null) {
                    mediationRewardedAdCallback2.onAdFailedToShow(adError);
                }
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdImpression() {
                Log.d("$GamRewardedAd", "onAdImpression");
                MediationAdCallback mediationAdCallback = GamRewardedAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdImpression();
                }
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public final void onAdShowedFullScreenContent() {
                Log.d("$GamRewardedAd", "onAdShowedFullScreenContent ");
                MediationAdCallback mediationAdCallback = GamRewardedAd.this.callback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdOpened();
                }
            }
        });
        // Passing it to show requires RewardListener to be an OnUserEarnedRewardListener; it is
        // built with this ad and the value 2.
        this.rewardedAd.show((Activity) context, new RewardListener(this, 2));
    }
}
