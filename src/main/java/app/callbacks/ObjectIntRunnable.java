/*
 * Defers an int argument to a static handler on the target: mode 0 calls Q5.a, and any other mode
 * calls X5.a. The target's class must match the mode, or run throws ClassCastException.
 */
package app.callbacks;

import com.inmobi.media.Q5;
import com.inmobi.media.X5;

public final class ObjectIntRunnable implements Runnable {
    // Selects which target the runnable forwards to.
    public final int mode;
    public final Object target;
    public final int index;

    public ObjectIntRunnable(Object target, int index, int mode) {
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
                Q5.a((Q5) target, index);
                return;
            // The default is the last case, so it ends without a return; a case added below it
            // would need one.
            default:
                X5.a((X5) target, index);
        }
    }
}
