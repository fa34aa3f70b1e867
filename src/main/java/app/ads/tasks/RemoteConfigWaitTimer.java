/*
 * Waits up to 5 s for remote config, checking readiness every 500 ms. It then posts the callback
 * through AppContextHolder, either when the config is ready or on timeout, and clears
 * AdsManager.remoteConfigWaitTimer in both cases.
 */
package app.ads.tasks;

import android.os.CountDownTimer;

import app.ads3.ConfigReadyRunnable;

import app.concurrent.AppContextHolder;

import com.velvotra.director.AdsManager;

import remoteconfig.RemoteConfigManager;

public final class RemoteConfigWaitTimer extends CountDownTimer {
    public final Runnable callback;

    public RemoteConfigWaitTimer(ConfigReadyRunnable callback) {
        super(5000, 500);
        this.callback = callback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (RemoteConfigManager.getInstance().ready) {
            // Cancelling the timer held in AdsManager stops later ticks and onFinish. The callback
            // is therefore posted once only if that field holds this timer.
            if (AdsManager.remoteConfigWaitTimer != null) {
                AdsManager.remoteConfigWaitTimer.cancel();
                AdsManager.remoteConfigWaitTimer = null;
            }
            AppContextHolder.post(callback);
            AdsManager.LOG.info("Remote config is ready");
        }
    }

    @Override
    public final void onFinish() {
        AdsManager.remoteConfigWaitTimer = null;
        AppContextHolder.post(callback);
        AdsManager.LOG.error("waitForRemoteConfigReady timeout", null);
    }
}
