/*
 * Relays AppLovin MAX rewarded-ad events for one show request to the caller's RewardedAdCallback
 * and to every AdEventListener in the owner's shared list, tagged with the scene and placement.
 * onUserRewarded records the reward in a shared AtomicBoolean, which onAdHidden later reads to
 * decide whether to report it. Both hiding and a display failure drop the owner's current ad and
 * call doLoadAd, with false after hiding and true after a failed display.
 */
package ads.appopen;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdListener extends ads.appopen.MaxRewardedAdProvider.RewardedAdListener {
    public final ads.appopen.MaxRewardedAdProvider owner;
    public final String scene;
    public final com.velvotra.core.AdsManager.RewardedAdCallback callback;
    public final String placement;
    /**
     * The flag is passed in rather than created here, so the object that built this listener
     * shares it.
     */
    public final AtomicBoolean rewarded;

    public RewardedAdListener(ads.appopen.MaxRewardedAdProvider owner, String scene, com.velvotra.core.AdsManager.RewardedAdCallback callback, String placement, AtomicBoolean rewarded) {
        super();
        this.owner = owner;
        this.scene = scene;
        this.callback = callback;
        this.placement = placement;
        this.rewarded = rewarded;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        ads.appopen.MaxRewardedAdProvider.LOG.logDebug("==> onAdClicked, scene: " + this.scene);
        // Clicks go only to the shared listeners; the per-show callback is not told.
        ArrayList<com.velvotra.core.AdsManager.AdEventListener> ls = this.owner.adsCore.listeners;
        if (!ls.isEmpty()) {
            Iterator iterator = ls.iterator();

            while(iterator.hasNext()) {
                com.velvotra.core.AdsManager.AdEventListener l = (com.velvotra.core.AdsManager.AdEventListener)iterator.next();
                l.onAdClicked2(AdType.Rewarded, this.scene, this.placement);
            }

        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        ads.appopen.MaxRewardedAdProvider.LOG.logDebug("==> onAdDisplayed, scene: " + this.scene);
        // The callback hears about the show first, then every shared listener gets an impression
        // for the rewarded type.
        this.callback.onAdShowed();
        ArrayList<com.velvotra.core.AdsManager.AdEventListener> ls = this.owner.adsCore.listeners;
        if (!ls.isEmpty()) {
            Iterator iterator = ls.iterator();

            while(iterator.hasNext()) {
                com.velvotra.core.AdsManager.AdEventListener l = (com.velvotra.core.AdsManager.AdEventListener)iterator.next();
                l.onAdImpression(AdType.Rewarded, this.scene, this.placement);
            }

        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        ads.appopen.MaxRewardedAdProvider.LOG.logDebug("==> onAdHidden, scene: " + this.scene);

        // The reward is reported before the close callbacks, so a caller sees onUserEarnedReward
        // ahead of onAdClosed.
        boolean b = this.rewarded.get();
        if (b) {
            this.callback.onUserEarnedReward();
            ArrayList<com.velvotra.core.AdsManager.AdEventListener> ls = this.owner.adsCore.listeners;
            if (!ls.isEmpty()) {
                Iterator iterator = ls.iterator();

                while(iterator.hasNext()) {
                    com.velvotra.core.AdsManager.AdEventListener l = (com.velvotra.core.AdsManager.AdEventListener)iterator.next();
                    AdType t = AdType.Interstitial;
                    l.getClass();
                }

            }
        }

        // Both close overloads are called; the boolean one receives whether a reward was recorded
        // during this showing.
        this.callback.onAdClosed();
        this.callback.onAdClosed(this.rewarded.get());
        // The shown ad is released and the next one requested before the shared listeners are told
        // of the dismissal.
        this.owner.rewardedAd = null;
        this.owner.doLoadAd(false);
        ArrayList<com.velvotra.core.AdsManager.AdEventListener> ls  = this.owner.adsCore.listeners;
        if (!ls.isEmpty()) {
            Iterator iterator = ls.iterator();

            while(iterator.hasNext()) {
                com.velvotra.core.AdsManager.AdEventListener l = (com.velvotra.core.AdsManager.AdEventListener)iterator.next();
                l.onAdDismissed(AdType.Rewarded, this.scene, this.placement);
            }

        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ads.appopen.MaxRewardedAdProvider.LOG.logDebug("==> onAdDisplayFailed, scene: " + this.scene + ", errorCode: " + error.getCode() + ", msg: " + error.getMessage());
        // A failed show is reported only to the callback, not to the shared listeners, and the
        // reward flag is not read.
        this.callback.onAdFailedToShow();
        this.owner.rewardedAd = null;
        this.owner.doLoadAd(true);
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        ads.appopen.MaxRewardedAdProvider.LOG.logDebug("==> onUserRewarded, scene: " + this.scene);
        // Only records the reward; the callback is notified later from onAdHidden.
        this.rewarded.set(true);
    }
}
