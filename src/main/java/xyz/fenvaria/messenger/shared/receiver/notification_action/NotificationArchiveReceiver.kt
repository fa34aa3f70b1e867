/*
 * Handles the archive action of a conversation notification. The id travels under the extra key
 * owned by NotificationMarkReadReceiver; the conversation is archived, and then the same intent is
 * passed to markAsRead.
 */
package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.shared.data.DataSource

/** The "archive" button of a message notification: archives the conversation and marks it read. */
class NotificationArchiveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        archive(context, intent)
    }

    companion object {
        fun archive(context: Context, intent: Intent) {
            val conversationId = intent.getLongExtra(NotificationMarkReadReceiver.EXTRA_CONVERSATION_ID, -1L)
            // An unknown id, or a missing extra read as -1, stops here before anything is changed.
            if (DataSource.getConversation(context, conversationId) == null) return
            DataSource.archiveConversation(context, conversationId)
            NotificationMarkReadReceiver.markAsRead(context, intent)
        }
    }
}
