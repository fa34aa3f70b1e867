/*
 * Forwards every broadcast it receives, whatever its action, to
 * NotificationMarkReadReceiver.handle with the same intent and context.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationMarkReadReceiver

class CarReadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationMarkReadReceiver.handle(intent, context)
    }

}
