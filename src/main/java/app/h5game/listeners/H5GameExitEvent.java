package app.h5game.listeners;

import analytics.Analytics;

/**
 * Ad callback whose show and close events are deliberately given no action.
 */
public final class H5GameExitEvent implements Analytics.AdCallback {

    public H5GameExitEvent() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClosed() {
    }
}
