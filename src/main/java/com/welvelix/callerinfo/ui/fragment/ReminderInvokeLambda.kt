/*
 * Loads a chosen reminder into the owner fragment's editor: calls setListEmpty(enabled = true),
 * stores the reminder time as selectedTime and clears the view model's first-load flag. It then
 * fills the text field, the length counter and the formatted date, and shows the cancel button.
 */
package com.welvelix.callerinfo.ui.fragment

import android.view.View
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.util.TimestampConverterUtils

internal class ReminderInvokeLambda(
        private val fragment: ReminderCallInfoFragment
) : Function1<Reminder, Unit> {
    override fun invoke(reminder: Reminder) = fragment.run {
        setListEmpty(enabled = true)
        selectedTime = reminder.reminderTime
        reminderViewModel.isFirstLoad = false
        binding!!.apply {
            etCallerReminder.setText(reminder.reminderDesc)
            // Puts the cursor after the inserted text, or at 0 when the field is empty.
            etCallerReminder.setSelection(etCallerReminder.text?.length ?: 0)
            tvCallerReminderCount.text = "${reminder.reminderDesc?.length}/50"
            tvCallerReminderDate.text = TimestampConverterUtils.toFormattedString(reminder.reminderTime)
            cvCallerReminderCancel.visibility = View.VISIBLE
        }
        Unit
    }
}
