/*
 * Observer for the shared phone number that logs each value and copies it into the reminder view
 * model's receiptNumber, null included.
 */
package com.welvelix.callerinfo.ui.fragment

import android.util.Log

class ReminderPhoneNumberHandler(
    private val reminderFragment: ReminderCallInfoFragment
) : (String?) -> Unit {
    override fun invoke(phoneNumber: String?) {
        Log.d(
            "ReminderCallInfoFragment",
            "Received phone number in ReminderCallInfoFragment: $phoneNumber"
        )
        reminderFragment.apply {
            reminderViewModel.apply {
                receiptNumber = phoneNumber
            }
        }
    }
}
