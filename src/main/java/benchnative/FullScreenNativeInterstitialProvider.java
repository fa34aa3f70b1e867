/*
 * Turns the native ad held by AdsManager into a bench full-screen ad. Availability follows
 * AdsManager's native readiness, and showing starts the configured activity. A subclass swaps the
 * reported type and the activity together through the protected constructor.
 */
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

    private final BenchAdType adType;
    private final Class<?> activityClass;

    public FullScreenNativeInterstitialProvider(String debugTag) {
        this(debugTag, BenchAdType.Interstitial, NativeInterstitialActivity.class);
    }

    /** The same full-screen native ad as another bench ad type, shown in its own activity. */
    protected FullScreenNativeInterstitialProvider(String debugTag, BenchAdType adType, Class<?> activityClass) {
        super(debugTag);
        this.adType = adType;
        this.activityClass = activityClass;
    }

    @Override
    public boolean isAdAvailable() {
        return AdsManager.getInstance().isNativeReady();
    }

    @Override
    public BenchAdType getAdType() {
        return adType;
    }

    @Override
    public void showAd(Context context, String placement, BenchAdListener callback) {
        // Readiness is checked again at show time, since it can change between the caller's check
        // and this call; when not ready, the listener hears onAdFailedToShow and no activity
        // starts.
        if (!isAdAvailable()) {
            callback.onAdFailedToShow();
            return;
        }
        Intent intent = new Intent(context, activityClass);
        // NEW_TASK lets a non-activity context, such as the application, start the activity; on
        // success this method calls no listener method itself.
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
