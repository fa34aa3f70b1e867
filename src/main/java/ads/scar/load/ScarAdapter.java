/*
 * Builds one AdConfig per adapter from a UnityScarStore opened with the given store key, and every
 * ad it creates shares that config. Each of the three overrides builds an ad object from the
 * caller's context, site entry and handler plus the inherited d. It then submits a runnable to
 * b_2.A0 rather than loading inline. The interstitial and rewarded runnables keep a reference to
 * this adapter so their load callbacks can record the ad on its b. The banner runnable keeps no
 * such reference.
 */
package ads.scar.load;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.c;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.ads2.SiteEntry;
import app.storage.keys.UnityScarStore;
import io.fotoapparat.routine.photo.b_2;
import scarads.ScarBannerAd;
import scarads.ScarInterstitialAd;
import scarads.ScarRewardedAd;
import scarconfig.AdConfig;
import scarprovider.AdConfigProvider;

// Creates SCAR interstitial, rewarded and banner ads and hands their loading to b_2.A0.
public final class ScarAdapter extends i_2 {

    public final AdConfig adConfig;

    public ScarAdapter(c<j_2> callback, String storeKey) {
        super(callback);
        this.adConfig = new AdConfig(new UnityScarStore(storeKey));
        // The provider wraps the same adConfig instance, so the inherited a and the created ads
        // read one configuration.
        this.a = new AdConfigProvider(adConfig);
    }

    @Override
    public final void a(Context context, SiteEntry siteEntry, ScarInterstitialAdHandler handler) {
        ScarInterstitialAd adLoader = new ScarInterstitialAd(context, adConfig, siteEntry, this.d, handler);
        b_2.A0(new AdLoadRunnable(this, adLoader, siteEntry));
    }

    @Override
    public final void b(Context context, SiteEntry siteEntry, ScarRewardedAdHandler handler) {
        ScarRewardedAd rewardedAd = new ScarRewardedAd(context, adConfig, siteEntry, this.d, handler);
        b_2.A0(new RewardedLoadRunnable(this, rewardedAd, siteEntry));
    }

    @Override
    public final void c(Context context, RelativeLayout layout, SiteEntry siteEntry, int width, int height, ScarBannerAdHandler handler) {
        ScarBannerAd bannerAd = new ScarBannerAd(context, layout, adConfig, siteEntry, width, height, this.d, handler);
        b_2.A0(new BannerLoadRunnable(bannerAd));
    }
}
