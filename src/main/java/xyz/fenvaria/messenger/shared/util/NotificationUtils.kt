/*
 * Creates the notification channels that messages post to. A default conversations channel and a
 * reminders channel are created at start. Each customised conversation gets its own channel, whose
 * id is the conversation id; deleteChannel removes it again. Channels exist only on Android O and
 * later, so these methods return at once on older versions. refreshNotifications hands the work to
 * Notifier.
 */
package xyz.fenvaria.messenger.shared.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.service.notification.Notifier

/**
 * Notification channels: the default one for conversations, the reminders', and one per
 * conversation that the user customises.
 */
object NotificationUtils {

    const val DEFAULT_CONVERSATION_CHANNEL_ID = "default-conversation-channel"
    const val REMINDER_CHANNEL_ID = "reminder-channel"

    /**
     * Null when the service is unavailable; callers then do nothing.
     */
    private fun manager(context: Context): NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = manager(context) ?: return
        // Creating a channel whose id already exists keeps the user's changes to it, so this can
        // run at every start.
        manager.createNotificationChannel(
            NotificationChannel(DEFAULT_CONVERSATION_CHANNEL_ID, "Conversations", NotificationManager.IMPORTANCE_HIGH)
        )
        manager.createNotificationChannel(
            NotificationChannel(REMINDER_CHANNEL_ID, context.getString(R.string.notification_channel_message_reminder),
                NotificationManager.IMPORTANCE_HIGH)
        )
    }

    /** The conversation's own channel, keyed by its id, so its settings can be changed apart. */
    fun createNotificationChannel(context: Context, conversation: Conversation) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = manager(context) ?: return
        // The channel is named by the title, then by the numbers, then by an empty string.
        val channel = NotificationChannel(conversation.id.toString(), conversation.title ?: conversation.phoneNumbers ?: "",
            NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        // Gives the channel's light the conversation's LED colour.
        channel.lightColor = conversation.ledColor
        manager.createNotificationChannel(channel)
    }

    fun deleteChannel(context: Context, conversationId: Long) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // The id must be the same string that createNotificationChannel built from the
        // conversation id.
        manager(context)?.deleteNotificationChannel(conversationId.toString())
    }

    /** Shows the unread conversations again, after messages were read or sent. */
    @JvmStatic
    fun refreshNotifications(context: Context) {
        Notifier(context).notify(silent = true)
    }
}
