/*
 * Handles native ad display results for a NativeInterstitialActivity. A failed show clears the
 * activity's nativeAd. A successful show resets the activity's countdown button to its starting
 * state and starts a new timer on it.
 */
package app.listener3;

import android.os.CountDownTimer;
import android.view.View;

import com.velvotra.core.AdsManager;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;
import com.velvotra.director.bench.fullscreennative.ui.view.CountDownProgressButton;
import com.velvotra.director.bench.fullscreennative.ui.view.ProgressCountDownTimer;

public final class InterstitialAdCallback implements AdsManager.NativeAdShowCallback {
    public final NativeInterstitialActivity activity;

    public InterstitialAdCallback(NativeInterstitialActivity nativeInterstitialActivity) {
        this.activity = nativeInterstitialActivity;
    }

    @Override // com.velvotra.core.AdsManager.NativeAdShowCallback
    public final void onAdFailedToShow() {
        this.activity.nativeAd = null;
    }

    @Override // com.velvotra.core.AdsManager.NativeAdShowCallback
    public final void onAdShowed() {
        NativeInterstitialActivity.logger.debug("native ad showed");
        // Restart the five second countdown on the button
        CountDownProgressButton button = this.activity.countDownButton;
        CountDownTimer timer = button.countDownTimer;
        // Cancelling any running timer first keeps two timers from driving the same button at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        // Shows the countdown text and an empty progress bar and hides the close view, which is
        // the state the button holds while the timer runs.
        button.countDownView.setVisibility(View.VISIBLE);
        button.progressBar.setVisibility(View.VISIBLE);
        button.progressBar.setProgress(0);
        button.closeView.setVisibility(View.GONE);
        button.countDownFinished = false;
        long millis = 5 * 1000L;
        (button.countDownTimer = new ProgressCountDownTimer(button, millis, millis)).start();
    }
}
