/*
 * Runnable that shows a short toast with a fixed text in the captured activity when run.
 */
package xyz.fenvaria.messenger.fragment.camera;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public final class ToastRunnable implements Runnable {
    public final Activity val$activity;
    public final String val$text;

    public ToastRunnable(FragmentActivity activity, String text) {
        this.val$activity = activity;
        this.val$text = text;
    }

    /**
     * Toast.makeText needs a thread with a Looper, so this must run on such a thread, such as the
     * main thread.
     */
    @Override
    public final void run() {
        Toast.makeText(this.val$activity, this.val$text, Toast.LENGTH_SHORT).show();
    }
}
