/*
 * Defers handling of an Intent with its Context. Mode 0 passes them to ac_2.a, and any other mode
 * asks the NotificationMarkReadReceiver companion to mark as read. The argument order differs:
 * intent comes first for ac_2.a, and context comes first for markAsRead.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.inmobi.media.ac_2;

import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationMarkReadReceiver;

public final class IntentContextRunnable implements Runnable {
    // Selects which handler receives the intent.
    public final int mode;
    public final Intent intent;
    public final Context context;

    /**
     * Parameters arrive as context, mode, intent, unlike the field order. Because Context and
     * Intent are unrelated types, swapping them at a call site fails to compile.
     */
    public IntentContextRunnable(Context context, int mode, Intent intent) {
        this.mode = mode;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        int mode = this.mode;
        Context context = this.context;
        Intent intent = this.intent;
        switch (mode) {
            case 0:
                ac_2.a(intent, context);
                return;
            default:
                // The companion member is invoked through the companion instance.
                NotificationMarkReadReceiver.Companion companion = NotificationMarkReadReceiver.Companion;
                companion.markAsRead(context, intent);
                return;
        }
    }
}
