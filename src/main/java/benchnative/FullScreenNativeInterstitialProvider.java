package benchnative;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
        if (!isAdAvailable()) {
            callback.onAdFailedToShow();
            return;
        }
        // The screen tells the listener how it ends: shown once it comes to the front, closed when
        // it finishes after that, failed when it finishes without coming to the front.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean shown;

            @Override
            public void onActivityResumed(Activity activity) {
                if (!shown && activityClass.isInstance(activity)) {
                    shown = true;
                    callback.onAdShown();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!activityClass.isInstance(activity) || !activity.isFinishing()) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (shown) {
                    callback.onAdClosed();
                } else {
                    callback.onAdFailedToShow();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        Intent intent = new Intent(context, activityClass);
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
