package ads.appopen;

import com.velvotra.core.AdsManager.NativeAdInteractionCallback;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Passes MAX display events for one shown app-open ad to the show bridge, tagging its logs with
 * the scene. On hide or display failure it drops the loader's cached ad, so the loader reports not
 * ready. Clicks and displays are forwarded only. The MAX ad is only cleared, not destroyed. Unlike
 * the AdMob callback, this class does not null-check the bridge.
 */
public final class MaxShowListener extends AppOpenAdProvider.MaxAdListenerBase {
    public final AppOpenAdProvider.MaxAppOpenLoader parent;
    public final NativeAdInteractionCallback callback;
    public final String scene;

    public MaxShowListener(AppOpenAdProvider.MaxAppOpenLoader parent, String scene, ShowCallbackBridge closeCallback) {
        this.parent = parent;
        this.scene = scene;
        this.callback = closeCallback;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AppOpenAdProvider.MaxAppOpenLoader.LOG.logDebug("==> onAdHidden, scene: " + scene);
        // The bridge's close handler starts a provider reload, and that reload runs before the
        // next line clears the cached ad.
        callback.onAdClosed();
        parent.maxAppOpenAd = null;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppOpenAdProvider.MaxAppOpenLoader.LOG.logDebug("==> onAdDisplayed, scene: " + scene);
        callback.onAdShowed();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AppOpenAdProvider.MaxAppOpenLoader.LOG.logError("==> onAdDisplayFailed, errCode: " + error.getCode() + ", msg: " + error.getMessage() + ", scene: " + scene, null);

        callback.onAdFailedToShow();
        parent.maxAppOpenAd = null;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AppOpenAdProvider.MaxAppOpenLoader.LOG.logDebug("==> onAdClicked, scene: " + scene);
        callback.onAdClicked();
    }
}
