/*
 * Receives the Pangle app-open load result: a loaded ad is stored on the provider before
 * AdLoadCallbackImpl.onLoaded runs, and an error is passed on as code and message.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import ads.pangle.BasePangleBenchAdProvider.AdLoadCallback;

public class AppOpenLoadListener implements PAGAppOpenAdLoadListener {

    public final AppOpenProvider owner;
    public final AdLoadCallback callback;

    public AppOpenLoadListener(AppOpenProvider owner, AdLoadCallbackImpl callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
        // Stored first so isAdAvailable can be true once onLoaded sets loadedTime.
        owner.appOpenAd = pagAppOpenAd;
        ((AdLoadCallbackImpl) callback).onLoaded();
    }

    @Override
    public void onError(int code, String message) {
        ((AdLoadCallbackImpl) callback).onLoadError(code, message);
    }
}
