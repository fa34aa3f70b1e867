/*
 * Runs one of three argument-free static calls chosen by the constructor's mode: Fc.b for 0, s_2.d
 * for 1, and u2_2.a for any other value.
 */
package app.callbacks;

import com.inmobi.media.Fc;
import com.inmobi.media.s_2;
import com.inmobi.media.u2_2;

public final class InitRunnable implements Runnable {
    // Selects which static task is run.
    public final int mode;

    public InitRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                Fc.b();
                return;
            case 1:
                s_2.d();
                return;
            default:
                u2_2.a();
                return;
        }
    }
}
