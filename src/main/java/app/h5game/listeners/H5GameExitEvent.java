/*
 * Interstitial ad callback whose shown and closed handlers are both empty, so neither event
 * triggers any action.
 */
package app.h5game.listeners;

import com.velvotra.core.AdsManager;

public final class H5GameExitEvent implements AdsManager.InterstitialAdCallback {

    public H5GameExitEvent() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClosed() {
    }
}
