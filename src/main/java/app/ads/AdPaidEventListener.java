/*
 * Forwards a paid-impression event from a shown full-screen ad to AdmobUtils.reportPaidEvent,
 * adding the owning provider's context and listener list plus the scene and request id captured
 * when the ad was shown. The int kind picks the ad format. Kind 0 means the owner is an
 * AppOpenAdProvider and the ad is an AppOpenAd. Any other kind means an AdmobInterstitialProvider
 * and an InterstitialAd.
 */
package app.ads;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdPaidEventListener implements OnPaidEventListener {
    /**
     * Must match the concrete types of owner and ad, otherwise the casts in onPaidEvent throw
     * ClassCastException.
     */
    public final int kind;
    public final AdsManager.AdController owner;
    public final Object ad;
    public final String scene;
    /**
     * Same id the show call gave the full-screen callback, so paid and show events can be joined.
     */
    public final String requestId;


    public AdPaidEventListener(AdsManager.AdController controller, Object ad, String scene, String requestId, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.ad = ad;
        this.scene = scene;
        this.requestId = requestId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 0:
                AppOpenAdProvider appOpenAdProvider = (AppOpenAdProvider) this.owner;
                AppOpenAd appOpenAd = (AppOpenAd) this.ad;
                AdmobUtils.reportPaidEvent(appOpenAdProvider.context, AdType.AppOpen, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), adValue, this.scene, this.requestId, appOpenAdProvider.listener);
            break;
            // Any kind other than 0 falls here, so a new format needs its own case before default.
            default:
                AdmobInterstitialProvider interstitialAdProvider = (AdmobInterstitialProvider) this.owner;
                InterstitialAd interstitialAd = (InterstitialAd) this.ad;
                AdmobUtils.reportPaidEvent(interstitialAdProvider.context, AdType.Interstitial, interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo(), adValue, this.scene, this.requestId, interstitialAdProvider.listener);
        }
    }
}
