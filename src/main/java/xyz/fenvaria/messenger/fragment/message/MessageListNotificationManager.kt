/*
 * Cancels the open conversation's notification, but only after the flag has been set and only when
 * a conversation id exists.
 */
package xyz.fenvaria.messenger.fragment.message

import android.app.NotificationManager
import android.content.Context
import xyz.fenvaria.messenger.shared.service.notification.Notifier

/**
 * The conversation's notification while its screen is open: once [isDismissNotification] is set,
 * [dismissNotification] removes it, since the user is reading the conversation.
 */
class MessageListNotificationManager(private val fragment: MessageListFragment) {

    var isDismissNotification = false

    fun dismissNotification() {
        val context = fragment.context ?: return
        val conversationId = fragment.argManager.conversationId
        if (!isDismissNotification || conversationId == -1L) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        // The notification is found by the shared tag and the id cut to Int; toInt keeps the low
        // 32 bits, so 4294967297 becomes 1.
        manager.cancel(Notifier.TAG, conversationId.toInt())
    }
}
