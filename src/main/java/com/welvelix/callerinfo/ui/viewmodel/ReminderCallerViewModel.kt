/*
 * Manages reminders tied to a receipt number, reading and writing them through ReminderDao on the
 * IO dispatcher inside viewModelScope. Each write re-reads the reminders for the receipt number
 * and posts them to its own LiveData: inserts go to the reminder list, updates to the updated
 * reminders and deletes to the receipt reminders. requestReminder must run before updateReminder,
 * because the update copies the id, creation time and completion flag that the request stored. In
 * the same way, receiptNumber is set by insertReminder and read by update and delete.
 */
package com.welvelix.callerinfo.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.listener.ReminderViewModelMethod

class ReminderCallerViewModel : ViewModel(),ReminderViewModelMethod {

    private val reminder=MutableLiveData<Reminder>()

    val publicReminder: MutableLiveData<Reminder> = reminder


    private val reminderList=MutableLiveData<List<Reminder>>()

    val publicReminderList: MutableLiveData<List<Reminder>> = reminderList



    private val updatedReminders=MutableLiveData<List<Reminder>>()

    val publicUpdatedReminders: MutableLiveData<List<Reminder>> = updatedReminders




    private val receiptReminders=MutableLiveData<List<Reminder>>()

    val publicReceiptReminders: MutableLiveData<List<Reminder>> = receiptReminders

    /**
     * Captured by requestReminder, and null when no reminder was found.
     */
    private var reminderId:Long?=null

    private var reminderCreateTime:Long?=null

    private var reminderComplete=false

    var receiptNumber:String?=null

    val allReminders=MutableLiveData<List<Reminder>>()

    val publicAllReminders: MutableLiveData<List<Reminder>> = allReminders


    override fun requestReminder(context: Context,reminderId:Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val value=ReminderDao.getReminderById(context,reminderId)
            this@ReminderCallerViewModel.reminderId=value?.id
            reminderCreateTime= value?.createTime
            // A missing reminder counts as not complete.
            reminderComplete=value!=null && value.isComplete
            reminder.postValue(value)
        }
    }

    override fun insertReminder(context: Context, reminderId:Long,describe:String,reminderTimestamp:Long,
                                receiptNumber:String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val createTime=System.currentTimeMillis()
            ReminderDao.insertReminder(context,
                Reminder(0,-1,"",describe,reminderTimestamp,createTime,false,receiptNumber))
            // Stored so later updates and deletes re-read the same receipt number's reminders.
            this@ReminderCallerViewModel.receiptNumber=receiptNumber
            // A null receipt number queries with the empty string.
            val result=ReminderDao.getRemindersByReceiptNumber(context,receiptNumber?:"")
            reminderList.postValue(result)

        }
    }


    override fun updateReminder(context: Context,reminder: Reminder,receiptNumber: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            reminder.reminderReceiptNumber=receiptNumber
            reminder.hasShow=false
            // Keep the id, creation time and completion state of the last requested reminder
            reminder.id=reminderId?:0
            // When requestReminder found nothing, the id above is 0 and the creation time falls
            // back to now.
            reminder.createTime=reminderCreateTime?:System.currentTimeMillis()
            reminder.isComplete=reminderComplete
            ReminderDao.updateReminderById(context,reminder)
            // Reads the receipt number saved by insertReminder, not the receiptNumber argument.
            val result=ReminderDao.getRemindersByReceiptNumber(context,this@ReminderCallerViewModel.receiptNumber ?: "")
            updatedReminders.postValue(result)
        }
    }


    override fun deleteReminder(context: Context, reminderId:Long) {
        viewModelScope.launch(Dispatchers.IO) {
            ReminderDao.deleteReminderById(context,reminderId)
            // Also uses the stored receipt number, and the result goes to publicReceiptReminders.
            val result=ReminderDao.getRemindersByReceiptNumber(context, receiptNumber.orEmpty())
            receiptReminders.postValue(result)
        }
    }


    var isFirstLoad:Boolean=true

    /** The reminder picked from the list for editing; -1 while none is. */
    var updatedReminderId: Long = -1

    /** Saves a new reminder for [receiptNumber] with [title] at [reminderTime]. */
    fun addReminder(context: Context, title: String?, reminderTime: Long) {
        // Passes 0 as reminderId and a null title as empty. The receipt number is whatever was
        // last stored.
        insertReminder(context, 0, title.orEmpty(), reminderTime, receiptNumber)
    }

    /** Loads the reminders of [receiptNumber] into [allReminders] (on the main thread, which LiveData's setValue needs). */
    fun requestAllReminders(context: Context, receiptNumber: String?) {
        viewModelScope.launch {
            RequestAllRemindersCoroutine(context, receiptNumber, this@ReminderCallerViewModel).requestAllReminders()
        }
    }
}
