/*
 * Reads two independent extras. The reminder named by reminder_id gets its is_complete field set
 * to true through ReminderDao, and the untagged notification named by notification_id is
 * cancelled.
 */
package xyz.fenvaria.messenger.shared.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao

/**
 * The "done" action of a reminder notification: marks the reminder complete, and closes the
 * notification.
 */
class ReminderNotificationDoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val reminderId = intent.getLongExtra("reminder_id", -1L)
        // Each step runs on its own. -1 means that extra was missing, so it skips only its own
        // step.
        if (reminderId != -1L) {
            ReminderDao.updateReminderField(context, reminderId, "is_complete", true)
        }
        val id = intent.getIntExtra("notification_id", -1)
        if (id != -1) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }
}
