/*
 * Forwards interstitial show events from the Pangle SDK to the provider's AdShowCallbackImpl, and
 * drops the provider's interstitialAd when the ad is dismissed or fails to show, so isAdAvailable
 * turns false.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import ads.pangle.BasePangleBenchAdProvider.AdShowCallback;
import ads.pangle.BasePangleBenchAdProvider.AdShowCallbackImpl;

public class InterstitialInteractionListener extends PAGInterstitialAdInteractionCallback {

    public final InterstitialProvider owner;
    public final AdShowCallback callback;

    public InterstitialInteractionListener(InterstitialProvider owner, AdShowCallbackImpl callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAdShowed() {
        ((AdShowCallbackImpl) callback).onAdShowed();
    }

    @Override
    public void onAdDismissed() {
        // Cleared before the callback runs, because that callback may call loadAd, which returns
        // early while an ad still counts as available.
        owner.interstitialAd = null;
        ((AdShowCallbackImpl) callback).onAdDismissed();
    }

    @Override
    public void onAdShowFailed(PAGErrorModel errorModel) {
        owner.interstitialAd = null;
        int errorCode = errorModel.getErrorCode();
        String message = errorModel.getErrorMessage();
        ((AdShowCallbackImpl) callback).onAdShowFailed(errorCode, message);
    }
}
