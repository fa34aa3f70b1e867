/*
 * Pangle interstitial implementation of the base provider: requests the given ad unit with a
 * default request, keeps the loaded PAGInterstitialAd, and shows it on an Activity through
 * listeners that report back to the base class.
 */
package ads.pangle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velvotra.director.bench.BenchAdType;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.ArrayList;

import app.ads3.AdsUtils;
import app.concurrent.AppContextHolder;

/**
 * Interstitial provider; it loads the ads it is built with. Built without ads, ads stays null
 * and the provider must not be asked to load.
 */
public class InterstitialProvider extends BasePangleBenchAdProvider {

    public final static int DEFAULT_ID = 0;

    public PAGInterstitialAd interstitialAd;

    protected InterstitialProvider() {
        super(null, null);
    }

    protected InterstitialProvider(ArrayList<AdInfo> ads) {
        super(ads, null);
    }

    @Override
    public boolean isAdAvailable() {
        // Needs a stored ad, a nonzero loadedTime and a passing AdsUtils.isWithinHours(12,
        // loadedTime) check.
        return interstitialAd != null && loadedTime > 0 && AdsUtils.isWithinHours(12, loadedTime);
    }

    @Override
    public BenchAdType getAdType() {
        return BenchAdType.Interstitial;
    }

    @Override
    public void loadAdInternal(AdInfo ad, AdLoadCallbackImpl callback) {
        SharedPreferences sharedPreferences = AppContextHolder.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isTestAdsEnabled = sharedPreferences != null && sharedPreferences.getBoolean("is_test_ads_enabled", false);
        // A true is_test_ads_enabled flag in ad_config swaps in a fixed ad unit id; unlike the
        // app-open provider, no timeout is set on the request.
        String adUnitId = isTestAdsEnabled ? "980088188" : ad.adUnitId;

        PAGInterstitialAd.loadAd(adUnitId, new PAGInterstitialRequest(), new InterstitialLoadListener(this, callback));
    }

    @Override
    public void showAdInternal(final Context context, final AdShowCallbackImpl callback) {
        interstitialAd.setAdInteractionListener(new InterstitialInteractionListener(this, callback));
        // When reached through showAd, the context has already been checked to be an Activity.
        interstitialAd.show((Activity) context);
    }

    @Override
    public void destroyAd() {
        // interstitialAd must be non-null here; only the interaction listener is detached.
        interstitialAd.setAdInteractionListener(null);
    }

}
