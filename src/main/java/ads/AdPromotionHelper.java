/*
 * Holds one page's activity and scene, starts the shared AdsManager loading, and logs the stages
 * of each show request through the static LOG. The three hooks only write debug lines and take
 * their scene as an argument, which can differ from the stored field.
 */
package ads;

import android.app.Activity;

import com.velvotra.core.AdsManager;

import app.concurrent.ThLogger;

/**
 * Prepares the interstitial of one page and logs how each show request for its scene ends.
 */
public final class AdPromotionHelper {
    public static final ThLogger LOG = new ThLogger("AdPromotionHelper");

    public final Activity activity;
    public final String scene;

    public AdPromotionHelper(Activity activity, String scene) {
        this.activity = activity;
        this.scene = scene;
    }

    /** Starts the ad loading, which the ads manager does only once. */
    public void loadAd() {
        AdsManager.getInstance().startLoading();
    }

    /**
     * Logging only; no state changes here.
     */
    public void onShowRequested(String scene) {
        LOG.logDebug("show requested, scene: " + scene);
    }

    public void onAdShown(String scene) {
        LOG.logDebug("ad shown, scene: " + scene);
    }

    /** skipped is true when the ad was left out on purpose rather than for not being ready. */
    public void onAdNotShown(String scene, boolean skipped) {
        LOG.logDebug("ad not shown, scene: " + scene + ", skipped: " + skipped);
    }
}
