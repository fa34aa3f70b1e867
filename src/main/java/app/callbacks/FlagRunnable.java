/*
 * Defers a boolean to one of two handlers: mode 0 calls v8_2.C on the target, and any other mode
 * calls LoginActivity.onLoginResult. The target's type must therefore match the chosen mode.
 */
package app.callbacks;

import com.inmobi.media.v8_2;

import xyz.fenvaria.messenger.api.implementation.LoginActivity;

public final class FlagRunnable implements Runnable {
    // Selects which target the runnable forwards to.
    public final int mode;
    public final Object target;
    public final boolean flag;

    public FlagRunnable(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        int mode = this.mode;
        boolean flag = this.flag;
        Object target = this.target;
        switch (mode) {
            case 0:
                v8_2.C((v8_2) target, flag);
                return;
            // Any nonzero mode takes this path, so a target that is not a LoginActivity throws
            // ClassCastException when run.
            default:
                LoginActivity.onLoginResult((LoginActivity) target, flag);
                return;
        }
    }
}
