/*
 * Runs one of five argument-free static tasks picked by mode: E3.N, InMobiSdk.b, nothing,
 * FirebaseRemoteConfigHelper.onReady(false), and MainResultHandler.handlePendingResult for any
 * mode above 3.
 */
package app.callbacks;

import com.inmobi.media.E3;
import com.inmobi.sdk.InMobiSdk;

import remoteconfig.FirebaseRemoteConfigHelper;

import xyz.fenvaria.messenger.activity.main.MainResultHandler;

public final class StaticTaskRunnable implements Runnable {
    // Selects which static task is run.
    public final int mode;

    public StaticTaskRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                E3.N();
                return;
            case 1:
                InMobiSdk.b();
                return;
            case 2:
                // Mode 2 returns without any call.
                return;
            case 3:
                FirebaseRemoteConfigHelper.onReady(false);
                return;
            default:
                MainResultHandler.handlePendingResult();
                return;
        }
    }
}
