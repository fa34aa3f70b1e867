/*
 * Full-screen content callback for one shown rewarded ad. It reports the ad's lifecycle to the
 * caller's callback and to the provider's listener list, and tags each event with the scene and
 * request id from the show. earnedReward is an AtomicBoolean passed in by the provider. On dismiss
 * it decides whether onUserEarnedReward fires and which flag onAdClosed receives. When the ad is
 * dismissed or fails to show, the callback clears the provider's rewardedAd and starts the next
 * load.
 */
package app.ads;

import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final AdmobRewardedAdProvider owner;
    /**
     * Shared flag read once on dismiss; its value becomes the onAdClosed(boolean) argument.
     */
    public final AtomicBoolean earnedReward;
    public final com.velvotra.core.AdsManager.RewardedAdCallback listener;
    public final String scene;
    public final String requestId;
    public final RewardedAd ad;

    public RewardedAdCallback(AdmobRewardedAdProvider admobRewardedAdProvider, AtomicBoolean atomicBoolean, com.velvotra.core.AdsManager.RewardedAdCallback rewardedAdCallback, String scene, String requestId, RewardedAd rewardedAd) {
        this.owner = admobRewardedAdProvider;
        this.earnedReward = atomicBoolean;
        this.listener = rewardedAdCallback;
        this.scene = scene;
        this.requestId = requestId;
        this.ad = rewardedAd;
    }

    @Override
    public final void onAdClicked() {
        AdmobRewardedAdProvider.LOG.logDebug("==> onAdClicked");
        this.owner.config.forEachListener(lis -> lis.onAdClicked2(AdType.Rewarded, this.scene, this.requestId));
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdmobRewardedAdProvider.LOG.logDebug("==> onAdDismissedFullScreenContent");
        AtomicBoolean atomicBoolean = this.earnedReward;
        boolean earned = atomicBoolean.get();
        AdmobRewardedAdProvider admobRewardedAdProvider = this.owner;
        com.velvotra.core.AdsManager.RewardedAdCallback rewardedAdCallback = this.listener;
        // The reward is delivered before the close callbacks, so the caller knows of the reward
        // when it handles the close.
        if (earned) {
            rewardedAdCallback.onUserEarnedReward();
            ArrayList arrayList = admobRewardedAdProvider.config.listeners;
            if (!arrayList.isEmpty()) {
                for (com.velvotra.core.AdsManager.AdEventListener adEventListener : (ArrayList<com.velvotra.core.AdsManager.AdEventListener>) arrayList) {
                    AdType adType = AdType.Interstitial;
                    adEventListener.getClass();
                }
            }
        }
        rewardedAdCallback.onAdClosed();
        rewardedAdCallback.onAdClosed(atomicBoolean.get());
        // The consumed ad is cleared before doLoadAd(false) starts the next load, so the provider
        // no longer holds an ad that was already shown.
        admobRewardedAdProvider.rewardedAd = null;
        admobRewardedAdProvider.doLoadAd(false);
        ArrayList arrayList2 = admobRewardedAdProvider.config.listeners;
        // Listeners hear of the dismissal only after the next load has been requested.
        if (!arrayList2.isEmpty()) {
            for (com.velvotra.core.AdsManager.AdEventListener adEventListener2 : (ArrayList<com.velvotra.core.AdsManager.AdEventListener>) arrayList2) {
                AdType adType2 = AdType.Rewarded;
                adEventListener2.onAdDismissed(adType2, this.scene, this.requestId);
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdmobRewardedAdProvider.LOG.logDebug("==> onAdFailedToShowFullScreenContent");
        this.listener.onAdFailedToShow();
        AdmobRewardedAdProvider admobRewardedAdProvider = this.owner;
        // The failed path also drops the ad but reloads with true, unlike the false used on
        // dismiss.
        admobRewardedAdProvider.rewardedAd = null;
        admobRewardedAdProvider.doLoadAd(true);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdmobRewardedAdProvider.LOG.logDebug("==> onAdShowedFullScreenContent, ad source name: " + AdmobUtils.getAdSourceName(this.ad.getResponseInfo()));
        this.listener.onAdShowed();
        // Kind 2 selects which event ShowEventTask sends to each listener.
        this.owner.config.forEachListener(new ShowEventTask(this.scene, this.requestId, 2));
    }
}
