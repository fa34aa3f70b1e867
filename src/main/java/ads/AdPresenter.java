/*
 * Wraps the AdsManager singleton for interstitials. isReady checks that the manager is initialised
 * and that the scene has an interstitial ad unit before asking whether one is loaded. show passes
 * the request on with a per-call adapter that turns the manager's three show events into
 * AdCallback's two, remembering whether onAdShowed came so that onAdClosed can report it. showAd,
 * showInterstitial and showInterstitialAd are plain aliases of show.
 */
package ads;

import android.app.Activity;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;

import app.concurrent.ThLogger;

/**
 * Shows the interstitial of a scene through AdsManager. The shouldShow/canShow/isReady family
 * all ask the same thing: may this scene show an interstitial, and is one loaded.
 */
public final class AdPresenter {
    public static final ThLogger LOGGER = new ThLogger(AdPresenter.class.getSimpleName());

    private AdPresenter() {
    }

    /**
     * onAdClosed's flag is true when the ad was on screen, false when it failed to show.
     */
    public interface AdCallback {
        void onAdShowed();

        void onAdClosed(boolean adShowed);
    }

    /**
     * The activity argument is not read; the result depends only on the manager's state and the
     * scene. Both gates must pass before readiness is asked, so an uninitialised manager returns
     * false even when an interstitial is loaded.
     */
    public static boolean isReady(Activity activity, String scene) {
        AdsManager manager = AdsManager.getInstance();
        if (!manager.isInitialized || !manager.hasAdUnit(AdType.Interstitial, scene)) {
            LOGGER.logDebug("Interstitial not allowed or not initialized, scene: " + scene);
            return false;
        }
        return manager.isInterstitialReady();
    }

    public static boolean shouldShow(Activity activity, String scene) {
        return isReady(activity, scene);
    }

    public static boolean shouldShowAd(Activity activity, String scene) {
        return isReady(activity, scene);
    }

    public static boolean shouldShowInterstitial(Activity activity, String scene) {
        return isReady(activity, scene);
    }

    public static boolean shouldShowInterstitialAd(Activity activity, String scene) {
        return isReady(activity, scene);
    }

    public static boolean canShow(Activity activity, String scene) {
        return isReady(activity, scene);
    }

    public static boolean canShowAd(Activity activity, String scene) {
        return isReady(activity, scene);
    }

    /**
     * The callback may be null; the manager's events are then still handled but reach nobody. The
     * activity and scene go to the manager unchanged.
     */
    public static void show(Activity activity, String scene, final AdCallback callback) {
        LOGGER.logDebug("==> show interstitial, scene: " + scene);
        AdsManager.getInstance().showInterstitialAd(activity, scene, new AdsManager.InterstitialAdCallback() {
            // Per-show state: each call makes a new adapter, so one show's flag never carries into
            // another.
            private boolean showed;

            @Override
            public void onAdShowed() {
                showed = true;
                if (callback != null) {
                    callback.onAdShowed();
                }
            }

            @Override
            public void onAdFailedToShow() {
                LOGGER.logDebug("Interstitial failed to show, scene: " + scene);
                if (callback != null) {
                    // A failed show is reported as closed with false, since no ad reached the
                    // screen.
                    callback.onAdClosed(false);
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    // Passes whether onAdShowed ran earlier for this show, so a close without a
                    // show reports false.
                    callback.onAdClosed(showed);
                }
            }
        });
    }

    public static void showAd(Activity activity, String scene, AdCallback callback) {
        show(activity, scene, callback);
    }

    public static void showInterstitial(Activity activity, String scene, AdCallback callback) {
        show(activity, scene, callback);
    }

    public static void showInterstitialAd(Activity activity, String scene, AdCallback callback) {
        show(activity, scene, callback);
    }
}
