/*
 * Declares the reminder operations that reminder editor view models implement: load one reminder
 * by id, insert one, update one, and delete one by id.
 */
package xyz.fenvaria.messenger.shared.listener

import android.content.Context

import xyz.fenvaria.messenger.shared.data.model.Reminder

/** Reminder operations shared by the reminder editors' view models. */
interface ReminderViewModelMethod {
    fun requestReminder(context: Context, reminderId: Long)

    /**
     * receiptNumber may be null; the reminder is tied to the message by messageId.
     */
    fun insertReminder(
        context: Context,
        messageId: Long,
        describe: String,
        reminderTimestamp: Long,
        receiptNumber: String?
    )

    fun updateReminder(context: Context, reminder: Reminder, receiptNumber: String?)

    fun deleteReminder(context: Context, reminderId: Long)
}
