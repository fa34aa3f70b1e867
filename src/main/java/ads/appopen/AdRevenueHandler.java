/*
 * Adapts one set of four stored values to three unrelated callback interfaces, so a single
 * instance can be registered wherever one of them is expected. Each callback casts the stored
 * fields to the types it needs and forwards them, with its own argument, to a static routine: the
 * activity callback a, the Google paid-event callback and the MAX revenue callback. Because each
 * callback casts differently, an instance must be built with values that match the one callback it
 * will receive; any other callback on it throws ClassCastException.
 */
package ads.appopen;

import android.app.Activity;

import com.velvotra.core.model.AdType;
import com.applovin.impl.j2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

// Shared callback holder; the meaning of the four stored values depends on the callback in use
public final class AdRevenueHandler implements com.applovin.impl.d_2.b_2, OnPaidEventListener,
        MaxAdRevenueListener {

    public final Object owner;
    public final Object activity;
    public final Object scene;
    public final Object impressionId;

    public AdRevenueHandler(final Object owner, final Object activity,
                            final Object scene,
                            final Object impressionId) {
        this.owner = owner;
        this.activity = activity;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public final void a(final Activity activity) {
        com.applovin.impl.k_2.b(
                (j2_2)this.owner,
                (com.applovin.impl.m_2)this.activity,
                (com.applovin.impl.n_2)this.scene,
                (com.applovin.impl.sdk.k_2)this.impressionId,
                (MaxDebuggerAdUnitDetailActivity)activity);
    }

    @Override
    public final void onPaidEvent(final AdValue adValue) {
        GoogleMediationAdapter.c(
                (GoogleMediationAdapter)this.owner,
                (MaxAdapterResponseParameters)this.activity,
                (String)this.scene, (AppOpenAd)this.impressionId,
                adValue);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // Here the holder is read as built for a rewarded MAX ad: owner supplies the listener list
        // passed to the reporter, activity is the reporting context, and scene and impressionId
        // tag the revenue event.
        MaxRewardedAdProvider maxRewardedAdProvider = (MaxRewardedAdProvider) this.owner;
        Activity activity = (Activity) this.activity;
        String scene = (String) this.scene;
        String impressionId = (String) this.impressionId;

        AdRevenueReporter.getInstance().reportMaxIlrd(activity, AdType.Rewarded, ad, scene,
                impressionId, maxRewardedAdProvider.adsCore);
    }
}
