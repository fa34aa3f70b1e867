/*
 * Gives the ad presenter a non-null callback whose show and close events cause no further action.
 */
package callback;

import ads.AdPresenter;

/**
 * Callback for the hub's app-enter interstitial; both events are ignored.
 */
public final class AppEnterAdCallback implements AdPresenter.AdCallback {
    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClosed(boolean adShowed) {
    }
}
