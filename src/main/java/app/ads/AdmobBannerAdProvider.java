/*
 * Builds banner ads per scene. createBanner picks an ad unit and asks the shared ads manager
 * whether an ad may load. It then posts the actual load to the container's message queue and
 * returns a handle for destroy, pause and resume at once. Each early exit calls the optional
 * callback's onAdFailedToShow and returns null. The sessionId field is shared with the banner
 * listener and the load runnable, which replace and report it.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads3.AdsConfig;
import app.concurrent.ThLogger;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.UUID;

public final class AdmobBannerAdProvider implements AdsManager.BannerAdFactory {

    public final Context context;

    public final AdsListenerList callback;
    public static final ThLogger logger = new ThLogger("AdmobBannerAdProvider");
    public final AdsManager controller = AdsManager.getInstance();

    /**
     * Request id attached to banner events and paid events; AdmobBannerListener replaces it with a
     * fresh UUID on every load, so all banners from this provider share whichever id was set last.
     */
    public String sessionId = UUID.randomUUID().toString();

    public AdmobBannerAdProvider(final Application application, final AdsListenerList callback) {
        // The application context is kept; BannerLoadRunnable later uses it to compute the
        // adaptive banner size.
        context = application.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public AdsManager.BannerPresenter createBanner(Activity activity, ViewGroup adContainer, String scene, AdsManager.BannerAdCallback callback) {
        AdsConfig adConfig = controller.adConfig;
        if (adConfig == null) {
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return null;
        }

        String bannerAdUnitId = null;

        // A scene-specific unit wins; if the scene has no entry or maps to an empty string, the
        // global bannerAdUnitId is used. Example: a map of home to an empty string, with scene
        // home, falls back to the global id.
        final Map<String, String> sceneAdUnitIds = adConfig.bannerAdSceneToAdUnit;
        if (sceneAdUnitIds != null && sceneAdUnitIds.containsKey(scene)) {
            bannerAdUnitId = sceneAdUnitIds.get(scene);
        }
        if (TextUtils.isEmpty(bannerAdUnitId)) {
            bannerAdUnitId = adConfig.bannerAdUnitId;
        }

        if (TextUtils.isEmpty(bannerAdUnitId)) {
            logger.logDebug("BannerAdUnitId is empty, do not load");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return null;
        }

        // Two gates run in order, the general shouldLoadAd and then loadAd for this type and
        // scene; a false result from either ends the call before any AdView is created.
        if (!controller.adDirector.shouldLoadAd()) {
            logger.logDebug("Skip showAd, should not load");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return null;
        }

        if (!controller.adDirector.loadAd(AdType.Banner, scene)) {
            logger.logDebug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return null;
        }

        final AdView adView = new AdView(activity);

        // The load runs later from the container's message queue, not within this call; the handle
        // returned below wraps the same AdView, so destroy may reach it before the load has
        // started.
        adContainer.post(new BannerLoadRunnable(this, adView, bannerAdUnitId, adContainer, scene, callback));

        BannerAdHandle bannerAdHandle = new BannerAdHandle(scene, adView);

        return bannerAdHandle;
    }

    /**
     * Presenter that only forwards lifecycle calls to the AdView and logs the scene; it keeps no
     * load state of its own.
     */
    public static final class BannerAdHandle implements AdsManager.BannerPresenter {

        public final String scene;
        public final AdView adView;

        public BannerAdHandle(String scene, AdView adView) {
            this.scene = scene;
            this.adView = adView;
        }

        @Override
        public void destroy() {
            logger.logDebug("==> destroy, scene: " + scene);
            adView.destroy();
        }

        @Override
        public void pause() {
            logger.logDebug("==> pause, scene: " + scene);
            adView.pause();
        }

        @Override
        public void resume() {
            logger.logDebug("==> resume, scene: " + scene);
            adView.resume();
        }
    }

}
