/*
 * Only load failures are handled; other AdListener events keep the base behaviour. The error goes
 * to the debug screen's logger without a throwable.
 */
package ads.debug.listeners;

import com.velvotra.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs a failed AdMob native load started from the ads debug screen.
 */
public final class DebugNativeAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsDebugActivity.LOG.logError("onAdFailedToLoad, " + loadAdError, null);
    }
}
