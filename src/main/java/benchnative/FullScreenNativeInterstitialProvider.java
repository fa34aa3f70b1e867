package benchnative;

import android.content.Context;
import android.content.Intent;

import com.velvotra.core.AdsManager;
import com.velvotra.director.bench.BenchAdType;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;

import bench.BenchAdProvider;
import benchad.BenchAdListener;

/**
 * Bench interstitial ad made of the main mediation's native ad, shown full screen in
 * NativeInterstitialActivity. The native ad is loaded by AdsManager, so this provider loads nothing itself.
 */
public class FullScreenNativeInterstitialProvider extends BenchAdProvider {

    public FullScreenNativeInterstitialProvider(String debugTag) {
        super(debugTag);
    }

    @Override
    public boolean isAdAvailable() {
        return AdsManager.getInstance().isNativeReady();
    }

    @Override
    public BenchAdType getAdType() {
        return BenchAdType.Interstitial;
    }

    @Override
    public void showAd(Context context, String placement, BenchAdListener callback) {
        if (!isAdAvailable()) {
            callback.onAdFailedToShow();
            return;
        }
        Intent intent = new Intent(context, NativeInterstitialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startLoadingAds() {
    }

    @Override
    public void stopLoadingAds() {
    }
}
