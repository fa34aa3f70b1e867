/*
 * Static wrappers around single platform calls. One registers a back callback at overlay priority,
 * and the other reads the ClientCallbackMessenger extra as a typed Messenger.
 */
package androidx.activity;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedDispatcher;

public final class k_2 {
    public static void e(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.t_2 callback) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
        );
    }

    public static Object c(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
