/*
 * Loads one SCAR banner ad with a null listener, so no load result reaches the adapter.
 */
package ads.scar.load;

import scarads.ScarBannerAd;

public final class BannerLoadRunnable implements Runnable {
    public final ScarBannerAd bannerAd;

    public BannerLoadRunnable(ScarBannerAd bannerAd) {
      this.bannerAd = bannerAd;
    }

    @Override
    public final void run() {
        bannerAd.load(null);
    }
}
