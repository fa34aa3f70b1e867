/*
 * Creates MAX banner views on request after four checks, in this order: ad config exists, a banner
 * unit id is set, the director allows loading, and the director allows this scene. If any check
 * fails, the callback gets onAdFailedToShow and the method returns null. On success it builds the
 * view and a presenter around it, then posts a load task to the container, so loading starts later
 * on the UI thread. Callers use the returned presenter to pause, resume or destroy the view. The
 * provider keeps the impression id and listener list that banner listeners read.
 */
package ads.appopen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;


import app.ads3.AdDirector;
import app.ads3.AdsConfig;
import app.concurrent.ThLogger;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.ads.MaxAdView;

import java.util.UUID;

public final class MaxBannerAdProvider implements AdsManager.BannerAdFactory {
    public static final ThLogger LOG = new ThLogger("MaxBannerAdProvider");
    public final AdsListenerList listenerHost;
    public final AdsManager adManager;
    public final Context context;
    /**
     * Starts as a random value so events carry an id even before any banner has loaded;
     * BannerAdListener replaces it on every load.
     */
    public String impressionId = UUID.randomUUID().toString();

    public MaxBannerAdProvider(Application application, AdsListenerList adsListenerList) {
        // Every MaxAdView below is built with this application context, not with the activity
        // passed to createBanner.
        this.context = application.getApplicationContext();
        this.listenerHost = adsListenerList;
        this.adManager = AdsManager.getInstance();
    }

    @Override
    public final AdsManager.BannerPresenter createBanner(
            Activity activity,
            ViewGroup viewGroup,
            String str,
            AdsManager.BannerAdCallback bannerAdCallback) {
        AdsConfig adsConfig = this.adManager.adConfig;
        if (adsConfig == null) {
            if (bannerAdCallback != null) {
                bannerAdCallback.onAdFailedToShow();
            }
            return null;
        }
        String str2 = adsConfig.bannerAdUnitId;
        if (TextUtils.isEmpty(str2)) {
            LOG.logDebug("BannerAdUnitId is empty, do not load");
            if (bannerAdCallback != null) {
                bannerAdCallback.onAdFailedToShow();
            }
            return null;
        }
        AdDirector adDirector = this.adManager.adDirector;
        AdType adType = AdType.Banner;
        // shouldLoadAd takes no type or scene, while loadAd below is asked about the banner type
        // and the scene; both must return true.
        if (!adDirector.shouldLoadAd()) {
            LOG.logDebug("Skip showAd, should not load");
            if (bannerAdCallback != null) {
                bannerAdCallback.onAdFailedToShow();
            }
            return null;
        }
        AdsManager adsManager = this.adManager;
        // A false result here is logged as "should not show", even though the method is loadAd.
        if (!adsManager.adDirector.loadAd(adType, str)) {
            LOG.logDebug("Skip showAd, should not show");
            if (bannerAdCallback != null) {
                bannerAdCallback.onAdFailedToShow();
            }
            return null;
        }
        MaxAdView maxAdView = new MaxAdView(str2, this.context);
        MaxBannerAd maxBannerAd = new MaxBannerAd(str, maxAdView);
        // Posting means the caller gets the presenter back before the load task runs.
        viewGroup.post(new BannerLoadTask(this, maxAdView, str, bannerAdCallback, viewGroup, activity));
        return maxBannerAd;
    }

    /**
     * Presenter handed back to callers; it only logs with the scene and forwards each lifecycle
     * call to the wrapped view.
     */
    public final static class MaxBannerAd implements AdsManager.BannerPresenter {
        public final String scene;
        public final MaxAdView maxAdView;

        public MaxBannerAd(String str, MaxAdView maxAdView) {
            this.scene = str;
            this.maxAdView = maxAdView;
        }

        @Override
        public final void destroy() {
            LOG.logDebug("==> destroy, scene: " + this.scene);
            this.maxAdView.destroy();
        }

        @Override
        public final void pause() {
            LOG.logDebug("==> pause, scene: " + this.scene);
            // The extra is set before stopAutoRefresh, so it is already on the view when refresh
            // stops.
            this.maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            this.maxAdView.stopAutoRefresh();
        }

        @Override
        public final void resume() {
            LOG.logDebug("==> resume, scene: " + this.scene);
            // Restarts refresh only; the extra set in pause stays on the view.
            this.maxAdView.startAutoRefresh();
        }
    }
}
