package benchnative;

import android.content.Context;
import android.content.Intent;

import com.velvotra.core.AdsManager;
import com.velvotra.director.bench.BenchAdType;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;

import bench.BenchAdProvider;
import benchad.BenchAdListener;

/**
 * Bench app-open ad made of the main mediation's native ad, shown full screen in
 * NativeAppOpenActivity. The native ad is loaded by AdsManager, so this provider loads nothing itself.
 */
public class FullScreenNativeAppOpenProvider extends BenchAdProvider {

    public FullScreenNativeAppOpenProvider(String debugTag) {
        super(debugTag);
    }

    @Override
    public boolean isAdAvailable() {
        return AdsManager.getInstance().isNativeReady();
    }

    @Override
    public BenchAdType getAdType() {
        return BenchAdType.AppOpen;
    }

    @Override
    public void showAd(Context context, String placement, BenchAdListener callback) {
        if (!isAdAvailable()) {
            callback.onAdFailedToShow();
            return;
        }
        Intent intent = new Intent(context, NativeAppOpenActivity.class);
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
