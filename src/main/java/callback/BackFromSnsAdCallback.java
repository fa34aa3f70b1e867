/*
 * A callback that does nothing, so the presenter can report show and close without the hub
 * reacting.
 */
package callback;

import ads.AdPresenter;

/**
 * Callback for the hub's back-from-app interstitial; both events are ignored.
 */
public final class BackFromSnsAdCallback implements AdPresenter.AdCallback {
    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClosed(boolean adShowed) {
    }
}
