/*
 * Logs an error through the ads debug screen's logger when a test banner fails to show.
 */
package ads.debug.listeners;

import com.velvotra.core.AdsManager;
import com.velvotra.director.activity.AdsDebugActivity;

/**
 * Given to the debug screen's banner request; it only logs and has no state.
 */
public final class DebugAdFailedCallback implements AdsManager.BannerAdCallback {
    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.logError("onAdFailedToShow", null);
    }
}
