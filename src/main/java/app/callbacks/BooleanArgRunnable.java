/*
 * Defers a call to g4_2.a with the stored target and flag and null as the middle argument, so the
 * call can be posted to run later.
 */
package app.callbacks;

import com.inmobi.media.g4_2;

public final class BooleanArgRunnable implements Runnable {
    public final g4_2 target;
    public final boolean flag;

    public BooleanArgRunnable(g4_2 target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        boolean flag = this.flag;
        g4_2 target = this.target;
        g4_2.a(target, null, flag);
    }
}
