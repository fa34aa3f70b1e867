/*
 * Cancels the notification of the conversation whose id the swipe-away intent carries, using the
 * same tag and integer id that Notifier posts it with.
 */
package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import xyz.fenvaria.messenger.shared.service.notification.Notifier

/** A message notification swiped away: clears it for that conversation. */
class NotificationDismissedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        handleDismissed(context, intent)
    }

    companion object {
        @JvmStatic
        fun handleDismissed(context: Context, intent: Intent) {
            val conversationId = intent.getLongExtra(NotificationMarkReadReceiver.EXTRA_CONVERSATION_ID, -1L)
            // -1 means the extra was missing, so there is nothing to cancel.
            if (conversationId == -1L) return
            // Both the tag and the id must match what Notifier.notify used, or nothing is
            // cancelled.
            NotificationManagerCompat.from(context).cancel(Notifier.TAG, conversationId.toInt())
        }
    }
}
