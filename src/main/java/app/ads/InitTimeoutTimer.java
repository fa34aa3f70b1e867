/*
 * Reports provider setup to the caller once. Either a tick that sees owner.initialized or the end
 * of the countdown posts onInitialized to the main looper, so the callback runs on the main thread
 * whether or not setup finished.
 */
package app.ads;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.velvotra.core.AdsProvider;

import app.ads3.ResumeAdsOnInitCallback;

/**
 * Checks every 200 ms, for at most 5 s, whether the provider finished initializing.
 */
public final class InitTimeoutTimer extends CountDownTimer {
    public final AdsProvider.InitializeCallback callback;
    public final AdmobProvider owner;

    public InitTimeoutTimer(AdmobProvider admobProvider, ResumeAdsOnInitCallback resumeAdsOnInitCallback) {
        super(5000L, 200L);
        this.owner = admobProvider;
        this.callback = resumeAdsOnInitCallback;
    }

    @Override
    public final void onFinish() {
        new Handler(Looper.getMainLooper()).post(callback::onInitialized);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.owner.initialized) {
            // cancel() keeps onFinish from firing, so the callback is not posted twice.
            cancel();
            new Handler(Looper.getMainLooper()).post(callback::onInitialized);
        }
    }
}
