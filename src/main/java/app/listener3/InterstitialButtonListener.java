/*
 * Binds a NativeInterstitialActivity to a CountDownProgressButton.Listener; the class only stores
 * the activity and declares no methods of its own.
 */
package app.listener3;

import com.velvotra.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;
import com.velvotra.director.bench.fullscreennative.ui.view.CountDownProgressButton;

public final class InterstitialButtonListener implements CountDownProgressButton.Listener {
    public final NativeInterstitialActivity activity;

    public InterstitialButtonListener(NativeInterstitialActivity nativeInterstitialActivity) {
        this.activity = nativeInterstitialActivity;
    }
}
