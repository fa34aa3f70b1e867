/*
 * Rebuilds the app's conversation notifications from the database. notify reads the unread,
 * non-private conversations, drops muted ones and cancels every tagged notification outside that
 * set. It then posts or replaces one notification per remaining conversation under TAG, with the
 * conversation id as its number. Content, delete and action intents use that same id as request
 * code, and the receivers they target read it back from
 * NotificationMarkReadReceiver.EXTRA_CONVERSATION_ID.
 */
package xyz.fenvaria.messenger.shared.service.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.NotificationAction
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationArchiveReceiver
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationDismissedReceiver
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationMarkReadReceiver
import xyz.fenvaria.messenger.shared.util.NotificationUtils
import xyz.fenvaria.messenger.view.preference.NotificationActionsPreference

/**
 * Posts one notification per unread conversation (not muted, private, archived or blocked) and
 * removes those of conversations read since.
 */
class Notifier(private val context: Context) {

    /** Silent refreshes update the notifications without sounding again. */
    fun notify(silent: Boolean = false) {
        // Without a notification manager, nothing is posted or removed.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val unread = DataSource.getUnreadNonPrivateConversationsAsList(context).filter { !it.mute }
        // Ids are taken as Int, the form used for posting, so they compare directly with active
        // notification ids.
        val shown = unread.map { it.id.toInt() }.toSet()
        // activeNotifications exists from API 23. Below it, notifications of conversations read
        // since are not removed here. The tag filter leaves the app's other notifications alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.activeNotifications
                .filter { it.tag == TAG && it.id !in shown }
                .forEach { manager.cancel(TAG, it.id) }
        }
        // May be null; then the notifications get no content intent.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        for (conversation in unread) {
            // A channel named after the conversation id is used when one exists (API 26 and up);
            // otherwise the default conversation channel is used.
            val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                manager.getNotificationChannel(conversation.id.toString()) != null
            ) conversation.id.toString() else NotificationUtils.DEFAULT_CONVERSATION_CHANNEL_ID
            // The title falls back to the phone numbers. setOnlyAlertOnce keeps a replaced
            // notification from alerting again while it is still shown.
            val builder = NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_stat_notify_group)
                .setContentTitle(conversation.title ?: conversation.phoneNumbers)
                .setContentText(if (Settings.hideMessageContentNotifications) null else conversation.snippet)
                .setWhen(conversation.timestamp)
                .setColor(conversation.colors.color)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setSilent(silent)
            if (launch != null) {
                builder.setContentIntent(PendingIntent.getActivity(context, conversation.id.toInt(), launch,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
            // Swiping the notification away sends the conversation id to
            // NotificationDismissedReceiver.
            builder.setDeleteIntent(broadcast(NotificationDismissedReceiver::class.java, conversation.id))
            // Actions follow the order stored in the preference; kinds other than READ and ARCHIVE
            // add no button.
            for (action in NotificationActionsPreference.getActionsFromPref(context)) {
                when (action) {
                    NotificationAction.READ -> builder.addAction(0, context.getString(R.string.read),
                        broadcast(NotificationMarkReadReceiver::class.java, conversation.id))
                    NotificationAction.ARCHIVE -> builder.addAction(0, context.getString(R.string.archive),
                        broadcast(NotificationArchiveReceiver::class.java, conversation.id))
                    else -> {}
                }
            }
            manager.notify(TAG, conversation.id.toInt(), builder.build())
        }
    }

    /**
     * The conversation id is the request code. Intents to different receiver classes stay distinct
     * PendingIntents even with equal codes, and FLAG_UPDATE_CURRENT refreshes the extra.
     */
    private fun broadcast(receiver: Class<*>, conversationId: Long): PendingIntent =
        PendingIntent.getBroadcast(context, conversationId.toInt(),
            Intent(context, receiver).putExtra(NotificationMarkReadReceiver.EXTRA_CONVERSATION_ID, conversationId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    companion object {
        // Shared with NotificationDismissedReceiver and the stale-notification filter above;
        // changing it orphans notifications already posted.
        const val TAG = "conversation"
    }
}
