/*
 * Cancels the notification posted without a tag whose integer id the notification_id extra names.
 * A missing extra reads as -1 and is ignored.
 */
package xyz.fenvaria.messenger.shared.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * The "later" action of a reminder notification: closes the notification named in the intent.
 */
class NotificationDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra("notification_id", -1)
        if (id != -1) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }
}
