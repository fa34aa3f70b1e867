/*
 * Runs the Notifier on an exact alarm. scheduleNextRun sets the alarm at an offset from now,
 * returning early on a non-primary device of an existing account or when API 31+ denies exact
 * alarms. cancel rebuilds the same request code 223349 and intent to remove it.
 */
package xyz.fenvaria.messenger.shared.service.jobs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.shared.service.notification.Notifier
import xyz.fenvaria.messenger.shared.util.PendingIntentAdapter
import xyz.fenvaria.messenger.shared.util.TimeUtils

class RepeatNotificationJob : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            val notifier = Notifier(context)
            notifier.notify()
        }
    }

    companion object {

        private fun setAlarm(context: Context, time: Long, pendingIntent: PendingIntent) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Repeats the caller's exact-alarm check, so this stays safe to call directly.
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                return
            }
            alarmManager.cancel(pendingIntent)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }

        fun cancel(context: Context) {
            val intent = Intent(context, RepeatNotificationJob::class.java)
            val pendingIntent = PendingIntentAdapter.adapterPendingIntentFromBroadcast(context, 223349, intent)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Uses the request code and intent of scheduleNextRun, so this targets the alarm set
            // there.
            alarmManager.cancel(pendingIntent)
        }

        fun scheduleNextRun(context: Context, nextRunTime: Long) {
            val account = Account
            if (account.exists() && !account.primary) {
                // only the primary device of an account schedules the repeat notification
                return
            }

            val intent = Intent(context, RepeatNotificationJob::class.java)
            val pendingIntent = PendingIntentAdapter.adapterPendingIntentFromBroadcast(context, 223349, intent)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                return
            }
            // nextRunTime is an offset, not a timestamp: 60000 schedules one minute after
            // TimeUtils.now.
            setAlarm(context, TimeUtils.now + nextRunTime, pendingIntent)
        }
    }

}
