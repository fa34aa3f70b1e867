/*
 * Marks a conversation read from a notification action. It also owns the conversation-id extra key
 * that Notifier and the other action receivers use.
 */
package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import events.ConversationListUpdateEvent
import org.greenrobot.eventbus.EventBus
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.NotificationUtils

/** The "read" button of a message notification: marks the conversation read (the main list too) and drops its notification. */
class NotificationMarkReadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        handle(intent, context)
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        fun handle(intent: Intent, context: Context) {
            markAsRead(context, intent)
        }

        fun markAsRead(context: Context, intent: Intent) {
            // A missing extra reads as -1. If no conversation is found, nothing changes and no
            // event is posted.
            val conversation = DataSource.getConversation(context,
                intent.getLongExtra(EXTRA_CONVERSATION_ID, -1L)) ?: return
            conversation.read = true
            // Saved before the refresh and the list event, so whatever reloads afterwards sees the
            // conversation as read.
            DataSource.updateConversationSettings(context, conversation)
            NotificationUtils.refreshNotifications(context)
            EventBus.getDefault().post(ConversationListUpdateEvent())
        }
    }
}
