/*
 * Packages one of two MyAccountFragment steps around a ProgressDialog as a Runnable so that it can
 * run later. Both references are held until run() is called.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.app.ProgressDialog;

public final class MyAccountDialogRunnable implements Runnable {
    // Selects which MyAccountFragment callback run() dispatches to
    public final int kind;
    public final ProgressDialog dialog;
    public final MyAccountFragment fragment;

    /**
     * Only the order of the arguments picks the kind. Dialog first gives kind 1, which runs
     * finishProgressTask; fragment first gives kind 0, which runs runProgressTask.
     */
    public MyAccountDialogRunnable(ProgressDialog dialog, MyAccountFragment fragment) {
        this.kind = 1;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    public MyAccountDialogRunnable(MyAccountFragment fragment, ProgressDialog dialog) {
        this.kind = 0;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MyAccountFragment.runProgressTask(dialog, fragment);
                break;
            default:
                MyAccountFragment.finishProgressTask(dialog, fragment);
                break;
        }
    }
}
