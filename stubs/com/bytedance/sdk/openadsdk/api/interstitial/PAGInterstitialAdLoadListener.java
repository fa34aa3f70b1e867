// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk), which no registry serves: it never initializes and answers every load as no fill.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
