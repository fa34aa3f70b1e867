/*
 * Runnable that acts on a stored Context and Intent, with the action chosen by which constructor
 * built it. Built with (Context, Intent), it starts the intent as an activity; built with (Intent,
 * Context), it passes both to NotificationDismissedReceiver.handleDismissed.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;

import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationDismissedReceiver;

public final class IntentLauncher implements Runnable {
    public final int mode;
    public final Context context;
    public final Intent intent;

    /**
     * Only the argument order tells the two constructors apart, so swapping the arguments switches
     * the action.
     */
    public IntentLauncher(final Context context, final Intent intent) {
        this.mode = 0;
        this.context = context;
        this.intent = intent;
    }

    public IntentLauncher(final Intent intent, final Context context) {
        this.mode = 1;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final Intent intent = this.intent;
        final Context context = this.context;
        switch (mode) {
            default: {
                NotificationDismissedReceiver.handleDismissed(context, intent);
                break;
            }
            case 0: {
                context.startActivity(intent);
                break;
            }
        }
    }
}
