/*
 * Pangle app-open implementation of the base provider: requests the given ad unit with a 3000 ms
 * timeout, keeps the loaded PAGAppOpenAd, and shows it on an Activity with listeners that report
 * back to the base class.
 */
package ads.pangle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velvotra.director.bench.BenchAdType;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.ArrayList;

import app.ads3.AdsUtils;
import app.concurrent.AppContextHolder;

/**
 * App-open provider; it loads the ads it is built with, such as the layers parseParams reads.
 */
public class AppOpenProvider extends BasePangleBenchAdProvider {

    public final static int DEFAULT_ID = 0;

    public PAGAppOpenAd appOpenAd;

    protected AppOpenProvider(ArrayList<AdInfo> ads) {
        super(ads, null);
    }

    @Override
    public boolean isAdAvailable() {
        // Needs a stored ad, a nonzero loadedTime and a passing AdsUtils.isWithinHours(12,
        // loadedTime) check.
        return appOpenAd != null && loadedTime > 0 && AdsUtils.isWithinHours(12, loadedTime);
    }

    @Override
    public BenchAdType getAdType() {
        return BenchAdType.AppOpen;
    }

    @Override
    public void loadAdInternal(AdInfo ad, AdLoadCallbackImpl callback) {
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setTimeout(3000);

        SharedPreferences sharedPreferences = AppContextHolder.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isTestAdsEnabled = sharedPreferences != null && sharedPreferences.getBoolean("is_test_ads_enabled", false);
        // When the is_test_ads_enabled flag in the ad_config preferences is true, a fixed ad unit
        // id replaces the configured one.
        String adUnitId = isTestAdsEnabled ? "890000078" : ad.adUnitId;

        PAGAppOpenAd.loadAd(adUnitId, request, new AppOpenLoadListener(this, callback));
    }

    @Override
    public void showAdInternal(final Context context, final AdShowCallbackImpl callback) {
        appOpenAd.setAdInteractionListener(new AppOpenInteractionListener(this, callback));
        // When reached through showAd, the context has already been checked to be an Activity.
        appOpenAd.show((Activity) context);
    }

    @Override
    public void destroyAd() {
        // appOpenAd must be non-null here; only the interaction listener is detached.
        appOpenAd.setAdInteractionListener(null);
    }
}
