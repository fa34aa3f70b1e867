/*
 * Holds the state for one mediated banner: the load callback passed in at construction, the AdView
 * it hands back as its view, and the banner callback that BannerAdListener stores after a
 * successful load.
 */
package ads.gam;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class GamBannerAd implements MediationBannerAd {
    /**
     * Null until the load succeeds; the listener checks it before forwarding any event.
     */
    public MediationBannerAdCallback callback;
    public AdView adView;
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;

    public GamBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.loadCallback = mediationAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.mediation.MediationBannerAd
    public final View getView() {
        return this.adView;
    }
}
