/*
 * Loads one SCAR rewarded ad and, once its load callback fires, passes the site entry's name and
 * the ad to put on the owning adapter's b, as the interstitial runnable does.
 */
package ads.scar.load;

import app.ads2.AdLoadListener;
import app.ads2.SiteEntry;

import scarads.ScarRewardedAd;

public final class RewardedLoadRunnable implements Runnable {
    public final ScarRewardedAd rewardedHandler;
    public final SiteEntry listener;
    public final ScarAdapter owner;

    public RewardedLoadRunnable(ScarAdapter owner, ScarRewardedAd rewardedHandler, SiteEntry listener) {
        this.owner = owner;
        this.rewardedHandler = rewardedHandler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The callback reaches the captured fields through RewardedLoadRunnable.this, and only
        // onAdLoaded is overridden, so nothing is recorded until the ad reports a load.
        AdLoadListener listener = new AdLoadListener() {
                @Override
                public final void onAdLoaded() {
                    RewardedLoadRunnable runnable = RewardedLoadRunnable.this;
                    (runnable.owner).b.put(runnable.listener.name, runnable.rewardedHandler);
                }
            };
        rewardedHandler.load(listener);
    }
}
