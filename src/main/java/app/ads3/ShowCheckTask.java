/*
 * run returns at once when isShowing is already false, so a show the SDK answered within the delay
 * is left alone. Otherwise failure is reported, the show state is cleared and the ad is destroyed
 * before any reload is decided.
 */
package app.ads3;

import ads.pangle.BasePangleBenchAdProvider;
import benchad.BenchAdListener;
import bench.BenchConfigManager;
import remoteconfig.ConfigObject;
import remoteconfig.ConfigReader;

/**
 * Posted two seconds after a Pangle bench ad is asked to show: if the SDK has called back nothing
 * by then, the show is given up as failed and the ad is dropped.
 */
public final class ShowCheckTask implements Runnable {
    public final int kind;
    public final BasePangleBenchAdProvider provider;
    public final BenchAdListener callback;

    public ShowCheckTask(int kind, BasePangleBenchAdProvider provider, BenchAdListener callback) {
        this.kind = kind;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!provider.isShowing) {
            return;
        }
        // Logged before the flag is cleared, with the current ad's unit id and eCPM.
        provider.logError("Call showAd for 2s, but no callback called. Just call onAdFailedToShow, id: "
                + provider.currentAd.adUnitId + ", ecpm: " + provider.currentAd.ecpm);
        if (callback != null) {
            callback.onAdFailedToShow();
        }
        // Cleared before destroyAd, so a second run of this check finds the flag false and does
        // nothing.
        provider.isShowing = false;
        provider.destroyAd();
        // Reloads only when the bench config says so.
        boolean shouldLoad = false;
        ConfigObject config = BenchConfigManager.getInstance().config;
        // With no config loaded, shouldLoad stays false and the ad is not reloaded.
        if (config != null) {
            ConfigReader reader = config.context;
            // Reads the AdClosed key of the config JSON, passing false as the default.
            shouldLoad = reader.parser.parseBooleanOrDefault(reader.getString(config.json, "AdClosed", null), false);
        }
        if (shouldLoad) {
            provider.loadAd();
        } else {
            BasePangleBenchAdProvider.LOG.logDebug("Should not load ad after ad failed to show by config: shouldAutoLoadAfterAdClosed");
        }
    }
}
