/*
 * Runs one of two static tasks on a stored X5: mode 0 calls X5.c, and any other mode calls X5.a.
 * This lets one class serve as either posted task.
 */
package app.callbacks;

import com.inmobi.media.X5;

public final class PairedTaskRunnable implements Runnable {
    // Selects which task is run on the target.
    public final int mode;
    public final X5 target;

    public PairedTaskRunnable(X5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        int mode = this.mode;
        X5 target = this.target;
        switch (mode) {
            case 0:
                X5.c(target);
                return;
            default:
                X5.a(target);
                return;
        }
    }
}
