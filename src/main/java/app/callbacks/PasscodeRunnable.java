/*
 * Defers an int-argument call. Mode 0 passes the index to P1.y on a P1 target. Any other mode
 * calls PasscodeLockActivity.launchForResult with the target cast to m_2 and the index as its
 * second argument.
 */
package app.callbacks;

import androidx.fragment.app.m_2;

import com.inmobi.media.P1;

import xyz.fenvaria.messenger.activity.PasscodeLockActivity;

public final class PasscodeRunnable implements Runnable {
    // Selects which target the runnable forwards to.
    public final int mode;
    public final Object target;
    public final int index;

    public PasscodeRunnable(Object target, int index, int mode) {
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
                P1.y((P1) target, index);
                return;
            default:
                PasscodeLockActivity.launchForResult((m_2) target, index);
                return;
        }
    }
}
