/*
 * Keeps the interstitial provider's availability and show logic unchanged, only reporting the
 * AppOpen type and launching NativeAppOpenActivity instead of the interstitial activity.
 */
package benchnative;

import com.velvotra.director.bench.BenchAdType;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;

/**
 * Bench app-open ad made of the main mediation's native ad, shown full screen in
 * NativeAppOpenActivity; otherwise as the interstitial one.
 */
public class FullScreenNativeAppOpenProvider extends FullScreenNativeInterstitialProvider {

    public FullScreenNativeAppOpenProvider(String debugTag) {
        super(debugTag, BenchAdType.AppOpen, NativeAppOpenActivity.class);
    }
}
