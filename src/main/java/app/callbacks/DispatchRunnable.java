/*
 * Runnable that carries an int index and one target object. On run, it forwards the index to a
 * handler chosen by mode: A.b, VideoPlayerView.p, or a billing purchase callback's error method.
 */
package app.callbacks;

import app.billing.BillingManager;

import com.inmobi.media.A;
import com.inmobi.media.E1;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class DispatchRunnable implements Runnable {
    // Selects which target the runnable forwards to.
    public final int mode;
    public final int index;
    public final Object target;

    /**
     * Fixes mode at 0, so the target is always passed to A.b as an E1.
     */
    public DispatchRunnable(int index, E1 target) {
        this.mode = 0;
        this.index = index;
        this.target = target;
    }

    /**
     * Mode 1 expects a VideoPlayerView target. Any mode other than 0 or 1 expects a
     * BillingManager.PurchaseCallback, and the index is handed to its onPurchaseError.
     */
    public DispatchRunnable(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        int mode = this.mode;
        int index = this.index;
        Object target = this.target;
        switch (mode) {
            case 0:
                A.b(index, (E1) target);
                return;
            case 1:
                VideoPlayerView.p((VideoPlayerView) target, index);
                return;
            default:
                BillingManager.PurchaseCallback callback = (BillingManager.PurchaseCallback) target;
                // Reading the shared instance makes sure the manager class is initialized.
                BillingManager instance = BillingManager.instance;
                callback.onPurchaseError(index);
                return;
        }
    }
}
