/*
 * A Runnable that attaches a MAX banner view to a container and starts its load. It installs the
 * banner event and revenue listeners first. It sizes the view as an adaptive banner when the
 * container wraps its height, and otherwise makes it fill the container. It sets the scene and any
 * caller-supplied local extras, adds the view to the container, and only then calls loadAd.
 */
package ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvotra.core.AdsManager.BannerAdCallback;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

public final class BannerLoadTask implements Runnable {
    public final MaxBannerAdProvider provider;
    public final MaxAdView adView;
    public final String placement;
    public final BannerAdCallback extras;
    public final ViewGroup container;
    public final Activity activity;

    public BannerLoadTask(MaxBannerAdProvider provider, MaxAdView adView, String placement, BannerAdCallback extras, ViewGroup container, Activity activity) {
        this.provider = provider;
        this.adView = adView;
        this.placement = placement;
        this.extras = extras;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void run() {
        MaxBannerAdProvider provider = this.provider;
        Activity activity = this.activity;
        ViewGroup viewGroup = this.container;

        String str = placement;
        MaxAdView realAdView = adView;
        BannerAdCallback adShowParam = extras;

        realAdView.setListener(new BannerAdListener(provider, str, realAdView, adShowParam));

        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();

        // Only a WRAP_CONTENT container height selects adaptive sizing; any fixed or MATCH_PARENT
        // height makes the banner fill the container.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int height = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            // The adaptive size is in dp and is converted to pixels. For example, 50 dp at a
            // density of 2.0 gives 100 px.
            int height2 = AppLovinSdkUtils.dpToPx(provider.context, height);

            realAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height2));

            realAdView.setExtraParameter("adaptive_banner", "true");
        } else {
            realAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            realAdView.setExtraParameter("adaptive_banner", "false");
        }

        Context ctx = viewGroup.getContext();

        // provider.impressionId is read each time revenue is paid, not captured here, so it
        // reflects the provider's value at that moment.
        realAdView.setRevenueListener(ad -> AdRevenueReporter.getInstance().reportMaxIlrd(ctx, AdType.Banner, ad, str, provider.impressionId, provider.listenerHost));
        realAdView.setLocalExtraParameter("scene", str);
        // The view is attached before loadAd is called at the end of run.
        viewGroup.addView(realAdView);

        // Caller extras are applied after "scene", so an extra that uses the key "scene" overrides
        // the placement set above.
        Map<String, Object> params = adShowParam != null ? adShowParam.getLocalExtraParameters() : null;
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                realAdView.setLocalExtraParameter(entry.getKey(), entry.getValue());
            }
        }
        realAdView.loadAd();
    }
}
