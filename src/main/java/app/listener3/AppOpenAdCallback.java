/*
 * Relays native ad display results to a NativeAppOpenActivity. A failed show clears the activity's
 * nativeAd reference, while a successful show is only logged at debug level.
 */
package app.listener3;

import com.velvotra.core.AdsManager;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;

public final class AppOpenAdCallback implements AdsManager.NativeAdShowCallback {
    public final NativeAppOpenActivity activity;

    public AppOpenAdCallback(NativeAppOpenActivity nativeAppOpenActivity) {
        this.activity = nativeAppOpenActivity;
    }

    @Override // com.velvotra.core.AdsManager.NativeAdShowCallback
    public final void onAdFailedToShow() {
        this.activity.nativeAd = null;
    }

    @Override // com.velvotra.core.AdsManager.NativeAdShowCallback
    public final void onAdShowed() {
        NativeAppOpenActivity.logger.debug("native ad showed");
    }
}
