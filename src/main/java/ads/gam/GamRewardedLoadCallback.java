/*
 * Completes the mediation load for a GamRewardedAd. Failures go straight to onFailure. A loaded
 * RewardedAd is stored on the wrapper before onSuccess hands the wrapper over, and the callback it
 * returns is kept.
 */
package ads.gam;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class GamRewardedLoadCallback extends RewardedAdLoadCallback {
    public final GamRewardedAd rewardedAd;

    public GamRewardedLoadCallback(GamRewardedAd gamRewardedAd) {
        this.rewardedAd = gamRewardedAd;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("$GamRewardedAd", "onAdFailedToLoad " + loadAdError);
        this.rewardedAd.loadCallback.onFailure(loadAdError);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(RewardedAd obj) {
        // The cast matches the declared parameter type and changes nothing.
        RewardedAd rewardedAd = (RewardedAd) obj;
        Log.d("$GamRewardedAd", "onAdLoaded");
        GamRewardedAd gamRewardedAd = this.rewardedAd;
        gamRewardedAd.rewardedAd = rewardedAd;
        // The value onSuccess returns becomes the callback that every full-screen handler in
        // GamRewardedAd reads.
        gamRewardedAd.callback = gamRewardedAd.loadCallback.onSuccess(gamRewardedAd);
    }
}
