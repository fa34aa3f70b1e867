package xyz.fenvaria.messenger.shared.service.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.NotificationUtils

/**
 * Posts one notification per unread conversation (not muted, private, archived or blocked) and
 * removes those of conversations read since.
 */
class Notifier(private val context: Context) {

    /** Silent refreshes update the notifications without sounding again. */
    fun notify(silent: Boolean = false) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val unread = DataSource.getUnreadNonPrivateConversationsAsList(context).filter { !it.mute }
        val shown = unread.map { it.id.toInt() }.toSet()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.activeNotifications
                .filter { it.tag == TAG && it.id !in shown }
                .forEach { manager.cancel(TAG, it.id) }
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        for (conversation in unread) {
            val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                manager.getNotificationChannel(conversation.id.toString()) != null
            ) conversation.id.toString() else NotificationUtils.DEFAULT_CONVERSATION_CHANNEL_ID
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
            manager.notify(TAG, conversation.id.toInt(), builder.build())
        }
    }

    companion object {
        private const val TAG = "conversation"
    }
}
