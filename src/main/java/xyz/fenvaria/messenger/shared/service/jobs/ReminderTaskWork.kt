/*
 * Acts as the WorkManager fallback: when the delay ends, it loads reminders neither complete nor
 * shown and, if any remain, sends the same broadcast to ReminderJobReceiver, which notifies and
 * reschedules. A cancelled PendingIntent yields failure; otherwise the result is success,
 * including when nothing is pending.
 */
package xyz.fenvaria.messenger.shared.service.jobs

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.util.PendingIntentAdapter

class ReminderTaskWork(val ctx: Context, workerParams: WorkerParameters) : Worker(ctx, workerParams) {

    override fun doWork(): Result {
        val scheduledMessages = ReminderDao.getAllReminders(ctx)
            .filter { !it.isComplete && !it.hasShow }
            .sortedBy { it.reminderTime }


        if (scheduledMessages.isNotEmpty()) {
            val intent = Intent(ctx, ReminderJobReceiver::class.java)
            val pendingIntent =
                PendingIntentAdapter.adapterPendingIntentFromBroadcast(ctx, 0, intent)
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
                return Result.failure()
            }
        } else {
            Log.v("scheduled message", "no more scheduled messages")
        }

        return Result.success()
    }
}
