/*
 * Wraps the caller's show callback for one app-open impression and adds provider-level effects.
 * After close or failure it asks the provider to load again. It reports impression and dismiss
 * events, and clicks, to the shared listener list, tagged with the scene and an impression id that
 * the provider also gives the revenue listeners. Each forward to the caller is skipped when that
 * callback is null.
 */
package ads.appopen;


import adlistener.ActivityAdListener;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.NativeAdInteractionCallback;
import com.velvotra.core.model.AdType;

import java.util.ArrayList;

public final class ShowCallbackBridge implements NativeAdInteractionCallback {
    public final AppOpenAdProvider provider;
    public final NativeAdInteractionCallback callback;
    public final String impressionId;
    public final String scene;

    /**
     * The caller's ShowCallback is held as NativeAdInteractionCallback, so every forward below
     * goes through that interface.
     */
    public ShowCallbackBridge(AppOpenAdProvider provider, String scene, ActivityAdListener.ShowHandler.ShowCallback closeCallback, String impressionId) {
        this.provider = provider;
        this.scene = scene;
        this.callback = closeCallback;
        this.impressionId = impressionId;
    }

    @Override
    public void onAdClosed() {
        AppOpenAdProvider.LOG.logDebug("==> onAdClosed, scene: " + scene);

        if (callback != null) {
            callback.onAdClosed();
        }

        // The reload runs before listeners hear of the dismissal; doLoadAd's own guards skip it if
        // an ad is still ready or a load is in flight.
        provider.doLoadAd();

        ArrayList<AdsManager.AdEventListener> listeners = provider.callback.listeners;

        if (!listeners.isEmpty()) {
            for (AdsManager.AdEventListener listener : listeners) {
                listener.onAdDismissed(AdType.AppOpen, scene, impressionId);
            }
        }
    }

    @Override
    public void onAdFailedToShow() {
        AppOpenAdProvider.LOG.logError("==> onAdFailedToShow, scene: " + scene, null);

        if (callback != null) {
            callback.onAdFailedToShow();
        }

        // A failed show also reloads, because the cached ad may already have been dropped by the
        // backend callback.
        provider.doLoadAd();
    }

    @Override
    public void onAdShowed() {
        AppOpenAdProvider.LOG.logDebug("==> onAdShowed, scene: " + scene);

        if (callback != null) {
            callback.onAdShowed();
        }

        ArrayList<AdsManager.AdEventListener> listeners = provider.callback.listeners;

        if (!listeners.isEmpty()) {
            for (AdsManager.AdEventListener listener : listeners) {
                // The impression is reported from the shown event, once per listener, using the
                // same impression id as revenue reporting.
                listener.onAdImpression(AdType.AppOpen, scene, impressionId);
            }
        }
    }

    @Override
    public void onAdClicked() {
        AppOpenAdProvider.LOG.logDebug("==> onAdClicked, scene: " + scene);

        if (callback != null) {
            callback.onAdClicked();
        }

        // Clicks go to listeners through forEachListener, while the other events above loop over
        // the list directly.
        provider.callback.forEachListener(listener -> listener.onAdClicked2(AdType.AppOpen, scene, impressionId));
    }
}
