/*
 * Loads one SCAR interstitial ad and, once its load callback fires, passes the site entry's name
 * and the ad to put on the owning adapter's b.
 */
package ads.scar.load;

import app.ads2.AdLoadListener;
import app.ads2.SiteEntry;

import scarads.ScarInterstitialAd;

public final class AdLoadRunnable implements Runnable {
    public final ScarInterstitialAd adHandler;
    public final SiteEntry listener;
    public final ScarAdapter owner;

    public AdLoadRunnable(ScarAdapter owner, ScarInterstitialAd adHandler, SiteEntry listener) {
        this.owner = owner;
        this.adHandler = adHandler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Only onAdLoaded is overridden, so the ad is recorded on the owner after a reported load
        // and not when load is merely called.
        AdLoadListener listener = new AdLoadListener() {

                @Override
                public final void onAdLoaded() {
                    AdLoadRunnable runnable = AdLoadRunnable.this;
                    (runnable.owner).b.put(runnable.listener.name, runnable.adHandler);
                }
            };
        adHandler.load(listener);
    }
}
