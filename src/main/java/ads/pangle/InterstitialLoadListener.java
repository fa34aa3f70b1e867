/*
 * Receives the Pangle interstitial load result: a loaded ad is stored on the provider before
 * AdLoadCallbackImpl.onLoaded runs, and an error is passed on as code and message.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import ads.pangle.BasePangleBenchAdProvider.AdLoadCallback;

public class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    public final InterstitialProvider owner;
    public final AdLoadCallback callback;

    public InterstitialLoadListener(InterstitialProvider owner, AdLoadCallbackImpl callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
        // Stored first so isAdAvailable can be true once onLoaded sets loadedTime.
        owner.interstitialAd = pagInterstitialAd;
        ((AdLoadCallbackImpl) callback).onLoaded();
    }

    @Override
    public void onError(int code, String message) {
        ((AdLoadCallbackImpl) callback).onLoadError(code, message);
    }
}
