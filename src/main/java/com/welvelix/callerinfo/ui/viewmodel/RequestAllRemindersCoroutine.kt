/*
 * Reads a receipt number's reminders from ReminderDao and sets them on allReminders via setValue,
 * so callers must be on the main thread.
 */
package com.welvelix.callerinfo.ui.viewmodel

import android.content.Context
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao

class RequestAllRemindersCoroutine(private val context: Context,
                                   private val receiptNumber:String?,
                                   private val viewModel: ReminderCallerViewModel) {
    fun requestAllReminders(){
        val result=ReminderDao.getRemindersByReceiptNumber(context,receiptNumber.orEmpty())
        viewModel.allReminders.value=result
    }
}
