/*
 * Forwards app-open show events from the Pangle SDK to the provider's AdShowCallbackImpl, and
 * drops the provider's appOpenAd when the ad is dismissed or fails to show, so isAdAvailable turns
 * false.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback;

import ads.pangle.BasePangleBenchAdProvider.AdShowCallback;
import ads.pangle.BasePangleBenchAdProvider.AdShowCallbackImpl;

public class AppOpenInteractionListener extends PAGAppOpenAdInteractionCallback {

    public final AppOpenProvider owner;
    public final AdShowCallback callback;

    public AppOpenInteractionListener(AppOpenProvider owner, AdShowCallbackImpl callback) {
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
        owner.appOpenAd = null;
        ((AdShowCallbackImpl) callback).onAdDismissed();
    }

    @Override
    public void onAdShowFailed(PAGErrorModel errorModel) {
        owner.appOpenAd = null;
        int errorCode = errorModel.getErrorCode();
        String message = errorModel.getErrorMessage();
        ((AdShowCallbackImpl) callback).onAdShowFailed(errorCode, message);
    }
}
