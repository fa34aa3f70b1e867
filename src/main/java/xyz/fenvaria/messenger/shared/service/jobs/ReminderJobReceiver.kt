/*
 * Turns due reminders into notifications and arranges the next wake-up for this receiver.
 * onReceive skips calls that come within 20 seconds of the last run, then keeps the broadcast open
 * with goAsync and scans reminders on a background coroutine. Reminders from the last day up to
 * one minute ahead are shown with open, later and done actions and marked has_show. Older ones are
 * only marked. It then broadcasts BROADCAST_REMINDER_SENT and calls scheduleNextRun, which wakes
 * this receiver at the earliest pending reminder through an exact alarm or, when exact alarms are
 * unavailable, through a ReminderTaskWork request.
 */
package xyz.fenvaria.messenger.shared.service.jobs

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.Analytics
import java.util.UUID
import java.util.concurrent.TimeUnit
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.service.NotificationDismissReceiver
import xyz.fenvaria.messenger.shared.service.ReminderNotificationDoneReceiver
import xyz.fenvaria.messenger.shared.util.PendingIntentAdapter
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.TimestampConverterUtils
import xyz.fenvaria.messenger.shared.util.closeSilent

class ReminderJobReceiver : BroadcastReceiver() {
    /**
     * Each receiver instance gets its own scope on the Default dispatcher; nothing here cancels
     * it, so launched work runs until it ends.
     */
    private val reminderScope = CoroutineScope(Dispatchers.Default)

    @SuppressLint("Range")
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "scheduleNextRun: onReceive")
        if (context != null) {

            // debounces multiples of this running
            val now = TimeUtils.now

            // lastRun lives in the companion, so the debounce spans every instance in the process:
            // a broadcast 5 seconds after a run returns here, one 25 seconds later proceeds.
            if ((now - lastRun) >= TimeUtils.SECOND * 20) {
                lastRun = TimeUtils.now
            } else {
                Log.d(TAG, "scheduleNextRun: return")
                return
            }

            // The cursor query, notifications and rescheduling run on Dispatchers.Default; goAsync
            // holds the broadcast open, so the process is kept until they finish.
            val pendingResult: BroadcastReceiver.PendingResult? = goAsync()
            reminderScope.launch {
                // Rows come newest reminder_time first, so notification ids below follow that
                // order.
                val cursor = ReminderDao.getReminderCursor(context, "reminder_time DESC")
                if (cursor.moveToFirst()) {
                    // idOffset rises before use on every row, skipped rows included, so the first
                    // row gets 101 and notification id 5656; ids are unique within one scan.
                    var idOffset = 100
                    do {
                        idOffset++
                        Log.d(TAG, "scheduleNextRun: do while")
                        val reminderTime =
                            cursor.getLong(cursor.getColumnIndex("reminder_time"))
                        // Window is (now − 1 day, now + 1 minute): a reminder 30 seconds ahead is
                        // shown now, one 2 minutes ahead waits for its alarm, one 25 hours old
                        // goes to the else branch.
                        if(reminderTime > (TimeUtils.now - TimeUtils.DAY)
                                && reminderTime < (TimeUtils.now +TimeUtils.MINUTE)){
                            Log.d(TAG, "scheduleNextRun: continue")
                            val reminder = Reminder()
                            reminder.fillFromCursor(cursor)

                            Log.d(TAG, "scheduleNextRun: notification")

                                                // The bold tags are rendered by Html.fromHtml when
                                                // the content text is set.
                                                val body = "<b>" + reminder.reminderDesc + "</b>"

                            // Falls back to -1 when the reminder has no message id or that message
                            // is not found.
                            val conversationId = if(reminder.messageId != null) {
                                val message = DataSource.getMessage(context, reminder.messageId!!.toLong())
                                message?.conversationId ?: -1L

                            }else{
                                -1L
                            }

                            val intent = MessageSharedManager.createMainPageIntent()
                            intent.putExtra("conversation_id", conversationId)
                            intent.putExtra("message_id", reminder.messageId)
                            // NEW_TASK is needed because the activity is started from a receiver
                            // context rather than an activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            val contentIntent = PendingIntentAdapter.adapterPendingIntentFromActivity(context, 5555 + idOffset, intent)

                            // Same number as the content intent's request code; it is the
                            // notification id and is passed to both action receivers as
                            // notification_id.
                            val mId: Int = 5555 + idOffset


                            val cancelIntent = Intent(context, NotificationDismissReceiver::class.java).apply {
                                action = "DISMISS_NOTIFICATION"
                                putExtra("notification_id", mId)
                                putExtra("DISMISS_NOTIFICATION", mId)
                            }
                            // Both action broadcasts use request code mId, but they target
                            // different receivers with different actions, so they remain separate
                            // PendingIntents; FLAG_UPDATE_CURRENT replaces extras left from an
                            // earlier scan.
                            val cancelPendingIntent : PendingIntent = PendingIntent.getBroadcast(context, mId, cancelIntent , PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                            val doneIntent = Intent(context, ReminderNotificationDoneReceiver::class.java).apply {
                                action = "DONE_NOTIFICATION"
                                putExtra("notification_id", mId)
                                putExtra("reminder_id", reminder.id)
                            }
                            val donePendingIntent : PendingIntent = PendingIntent.getBroadcast(context, mId, doneIntent , PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                            // On Android 8 and later the "reminder-channel" channel must already
                            // exist for the notification to appear.
                            val builder = NotificationCompat.Builder(context, "reminder-channel")

                            builder.setSmallIcon(R.drawable.ic_vector_new_start_icon)
                            builder.setContentTitle(context.getString(R.string.fill_reminder_send_title, TimestampConverterUtils.toFormattedString(reminder.reminderTime)))
                            builder.setContentText(Html.fromHtml(body))
                            builder.color = ColorSet.DEFAULT(context).color
                            // Tapping the notification removes it as well as opening the
                            // conversation.
                            builder.setAutoCancel(true)
                            builder.setContentIntent(contentIntent)


                                                builder.addAction(R.drawable.ic_reply_white, context.getString(R.string.later), cancelPendingIntent)

                            builder.addAction(R.drawable.ic_reply_white, context.getString(R.string.done), donePendingIntent)
                            val mNotification = builder.build()
                            val notificationManager = NotificationManagerCompat.from(context)

                            notificationManager.notify(mId, mNotification)
                            // Setting has_show drops the reminder from scheduleNextRun's filter,
                            // so the next alarm moves on to a later reminder.
                            ReminderDao.updateReminderField(context, reminder.id, "has_show", true)

                            Analytics.getInstance().track("ACT_ShowReminderPush", null)
                            Log.d(TAG, "message was sent and notification given")
                        }else if(reminderTime < TimeUtils.now){
                            val reminder = Reminder()
                            reminder.fillFromCursor(cursor)
                            ReminderDao.updateReminderField(
                                context,
                                reminder.id,
                                "has_show",
                                true
                            )
                        }
                    } while (cursor.moveToNext())
                }

                // Reached whether or not the cursor had rows.
                cursor.closeSilent()

                // Sent after the scan so listeners see the updated has_show values.
                context.sendBroadcast(Intent(BROADCAST_REMINDER_SENT))
                scheduleNextRun(context)
                // Called last so the process is held until rescheduling has run.
                pendingResult?.finish()
            }

        } else {
            // With no context nothing is scanned or rescheduled.
            Log.d(TAG, "scheduleNextRun: return")
        }
    }

    companion object {
        const val TAG = "ReminderJob"
        const val BROADCAST_REMINDER_SENT = "xyz.fenvaria.messenger.SENT_REMINDER"

        /**
         * In-memory only: it starts at 0 in each new process, so the first broadcast after start
         * always runs.
         */
        private var lastRun = 0L

        /**
         * Cancels any alarm matching the PendingIntent before setting the new one; RTC_WAKEUP with
         * setExactAndAllowWhileIdle fires at the wall-clock time even in Doze.
         */
        private fun setAlarm(context: Context, time: Long, pendingIntent: PendingIntent) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }

        /**
         * When no reminder is pending, nothing is cancelled or scheduled, so any earlier alarm or
         * work stays in place.
         */
        fun scheduleNextRun(context: Context) {
            val scheduledMessages = ReminderDao.getAllReminders(context)
                .filter { !it.isComplete && !it.hasShow}
                .sortedBy { it.reminderTime }

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager



            if (scheduledMessages.isNotEmpty()) {

                // Below API 31 the condition is false, so older devices always take the
                // WorkManager path.
                if (Build.VERSION.SDK_INT >= 31 && alarmManager.canScheduleExactAlarms()) {
                    val intent = Intent(context, ReminderJobReceiver::class.java)
                    val pendingIntent =
                        PendingIntentAdapter.adapterPendingIntentFromBroadcast(context, 0, intent)

                    setAlarm(context, scheduledMessages[0].reminderTime, pendingIntent)
                } else {
                    if (Settings.reminderWorkManagerId == null || Settings.reminderWorkManagerId?.isEmpty() == true) {
                        WorkManager.getInstance(context).cancelAllWork()
                    } else {
                        // UUID.fromString throws if the stored id is not a valid UUID.
                        WorkManager.getInstance(context).cancelWorkById(UUID.fromString(Settings.reminderWorkManagerId))
                    }


                    WorkManager.getInstance(context).cancelAllWork()

                    Log.d(TAG, "scheduleNextRun: reminder:" + scheduledMessages[0].reminderTime + " current : " + System.currentTimeMillis())
                    // Milliseconds until the earliest reminder: one due in 90 seconds gives 90000,
                    // and one already past gives a negative value.
                    val diff = scheduledMessages[0].reminderTime - System.currentTimeMillis()

                    val work = OneTimeWorkRequest.Builder(ReminderTaskWork::class.java)
                        .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                        .build()
                    val myUUID = work.id
                    val key = context.getString(R.string.pref_reminder_work_manager_id)
                    // Stores the request id under the preference key so a later call can cancel
                    // this work by id.
                    Settings.setValue(context, key, myUUID.toString())
                    WorkManager.getInstance(context).enqueue(work)
                    Log.d(TAG, "scheduleNextRun: work manager $diff")
                }
            }
        }
    }
}
