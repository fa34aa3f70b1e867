/*
 * Serves as a callback for two listener interfaces that share three loosely typed fields. Each
 * method casts the fields to the types it needs: Object and Comparable for the AppLovin internal
 * callback, and provider, Context and String for banner revenue. An instance therefore only works
 * for the interface whose types it was built with. Any other use fails the casts with a
 * ClassCastException.
 */
package ads.appopen;

import android.content.Context;

import com.velvotra.core.model.AdType;
import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class BannerRevenueListener implements MaxAdRevenueListener, k2_2.a_2 {
    public final Object provider;
    public final Object context;
    public final Comparable placement;

    public BannerRevenueListener(Comparable placement, Object provider, Object context) {
        this.provider = provider;
        this.context = context;
        this.placement = placement;
    }

    @Override
    public void a(d2_2 adEvent, j2_2 revenueInfo) {
        // Passes the three fields and both arguments unchanged to the static method c, cast to the
        // types that method takes.
        com.applovin.impl.o_2.c((com.applovin.impl.o_2) this.provider, (com.applovin.impl.sdk.k_2) this.context,
                (com.applovin.impl.m_2) this.placement, adEvent, revenueInfo);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // These casts require the constructor to have received a MaxBannerAdProvider, a Context
        // and a String placement.
        MaxBannerAdProvider provider = (MaxBannerAdProvider) this.provider;
        Context context = (Context) this.context;
        String placement = (String) this.placement;

        AdRevenueReporter reporter = AdRevenueReporter.getInstance();

        // Reported with the provider's current impressionId and listener host.
        reporter.reportMaxIlrd(context, AdType.Banner, ad, placement, provider.impressionId, provider.listenerHost);
    }
}
