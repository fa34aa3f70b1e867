/*
 * Serves as one callback object for three interfaces: the MAX revenue listener, the Google
 * paid-event listener and the Smaato NonNullConsumer. Each method reads the four untyped slots as
 * different types. The objects given to the constructor must therefore match the casts of
 * whichever method will run, or that call throws ClassCastException. Only onAdRevenuePaid ties
 * into this package, sending interstitial revenue through AdRevenueReporter.reportMaxIlrd.
 */
package ads.appopen;

import android.app.Activity;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.model.VastTree;

import vast.container.AdContainer;

public final class InterstitialRevenueCallback implements MaxAdRevenueListener, OnPaidEventListener, NonNullConsumer {
    /**
     * The four slots are cast per method, so the meaning their names suggest holds only for
     * onAdRevenuePaid.
     */
    public final Object provider;
    public final Object activity;
    public final Object scene;
    public final Object impressionId;

    public InterstitialRevenueCallback(Object provider, Object activity, Object scene, Object impressionId) {
        this.provider = provider;
        this.activity = activity;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public final void accept(Object object) {
        // As a consumer, hands the four slots and the received object to WrapperResolver.d, cast
        // to the types that method takes.
        WrapperResolver.d((WrapperResolver) this.provider, (NonNullConsumer) this.activity, (VastTree) this.scene, (AdContainer) this.impressionId, (VastResult) object);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // Reads the provider's adManager so that revenue goes to the same listener list the
        // provider notifies for display events.
        MaxInterstitialProvider adProvider = (MaxInterstitialProvider) this.provider;
        Activity activity = (Activity) this.activity;
        String scene = (String) this.scene;
        String impressionId = (String) this.impressionId;
        AdRevenueReporter.getInstance().reportMaxIlrd(activity, AdType.Interstitial, ad, scene, impressionId, adProvider.adManager);
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        // As a paid-event listener, forwards the AdValue with the four slots to
        // GoogleMediationAdapter.a.
        GoogleMediationAdapter.a((GoogleMediationAdapter) this.provider, (MaxAdapterResponseParameters) this.activity, (String) this.scene, (InterstitialAd) this.impressionId, value);
    }
}
