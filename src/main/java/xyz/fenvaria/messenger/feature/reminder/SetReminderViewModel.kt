/*
 * Runs reminder insert, lookup, update and delete plus a contact search on the IO dispatcher, and
 * reports each outcome through LiveData that a screen can observe. Every public method launches a
 * coroutine in viewModelScope, calls ReminderDao, DataSource or ContactUtils, and publishes with
 * postValue because the work runs off the main thread. Insert, update and delete publish a Boolean
 * success flag, requestReminder publishes the loaded reminder, and searchConversation publishes at
 * most three contact-based conversations. Pending work is cancelled when the ViewModel is cleared.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Locale

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.listener.ReminderViewModelMethod
import xyz.fenvaria.messenger.shared.util.ContactUtils

class SetReminderViewModel : ViewModel(), ReminderViewModelMethod {
    /**
     * Mutable holders stay private; observers only see the read-only LiveData views declared
     * below.
     */
    private val _reminder = MutableLiveData<Reminder>()
    private val _insert = MutableLiveData<Boolean>()
    private val _update = MutableLiveData<Boolean>()
    private val _delete = MutableLiveData<Boolean>()
    private val _search = MutableLiveData<List<Conversation>>()

    val reminder: LiveData<Reminder> = _reminder
    val insert: LiveData<Boolean> = _insert
    val update: LiveData<Boolean> = _update
    val delete: LiveData<Boolean> = _delete
    val search: LiveData<List<Conversation>> = _search

    /**
     * Holds the last query given to searchConversation, including null or empty ones.
     */
    var queryString: String? = null

    private val mDateTimeFormatter by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    }

    override fun deleteReminder(context: Context, reminderId: Long) {
        viewModelScope.launch(Dispatchers.IO) {

            // An id of -1 means there is no reminder, so false is posted without calling the DAO.
            if (reminderId == -1L) {
                _delete.postValue(false)
                return@launch
            }
            val deleteFlag = ReminderDao.deleteReminderById(context, reminderId)
            // Only a DAO result of -1 is reported as failure; any other count posts true.
            _delete.postValue(deleteFlag != -1)
        }
    }

    override fun insertReminder(
        context: Context,
        messageId: Long,
        describe: String,
        reminderTimestamp: Long,
        receiptNumber: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (messageId != -1L) {
                // If the message cannot be loaded, the coroutine ends without posting, so
                // observers of insert get no result for this call.
                val message = DataSource.getMessage(context, messageId) ?: return@launch
                val rowId = ReminderDao.insertReminder(
                    context,
                    Reminder(
                        0L,
                        messageId = messageId,
                        reminderData = message.data,
                        reminderDesc = describe,
                        reminderTime = reminderTimestamp,
                        createTime = System.currentTimeMillis(),
                        isComplete = false,
                        reminderReceiptNumber = receiptNumber
                    )
                )
                // A row id of 1 or more posts true; 0 or a negative id posts false.
                _insert.postValue(rowId > 0)
            } else {
                // Without a source message the reminder stores messageId -1 and empty
                // reminderData, keeping only the description and time.
                val rowId = ReminderDao.insertReminder(
                    context,
                    Reminder(
                        0L,
                        messageId = -1L,
                        reminderData = "",
                        reminderDesc = describe,
                        reminderTime = reminderTimestamp,
                        createTime = System.currentTimeMillis(),
                        isComplete = false,
                        reminderReceiptNumber = receiptNumber
                    )
                )
                _insert.postValue(rowId > 0)
            }
        }
    }

    override fun requestReminder(context: Context, reminderId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val reminder = ReminderDao.getReminderById(context, reminderId)
            _reminder.postValue(reminder)
        }
    }

    fun searchConversation(context: Context, queryString: String?) {
        this.queryString = queryString
        // Posts an empty list but does not return, so the search below still runs and may replace
        // this value.
        if (queryString == null || queryString.isEmpty()) {
            _search.postValue(emptyList())
        }
        Log.d("SetReminderViewModel", "searchConversation: $queryString")
        viewModelScope.launch(Dispatchers.IO) {
            val result = mutableListOf<Conversation>()
            val list = ContactUtils.searchContacts(context, queryString)

            // When the contact search returns null, nothing further is posted.
            if (list != null) {
                // Sorting by contact id first means the three results kept later are those with
                // the lowest ids.
                list.asSequence().sortedBy { it.id }.forEach { con ->
                    val conversation = Conversation()
                    conversation.title = con.name
                    conversation.phoneNumbers = con.phoneNumber
                    conversation.imageUri = con.image
                    conversation.colors = con.colors
                    conversation.fromContact = true
                    result += conversation
                }

                val privateList = DataSource.getPrivateAsList(context)
                if (privateList.isNotEmpty()) {
                    val privateSet = privateList.map { it.phoneNumber }.toSet()
                    // Drops any conversation whose phoneNumbers value exactly equals a private
                    // entry's phone number.
                    result.removeAll { privateSet.contains(it.phoneNumbers) }
                }

                // For example, five remaining matches post only the first three; three or fewer
                // are posted unchanged.
                if (result.size > 3) {
                    _search.postValue(result.take(3))
                } else {
                    _search.postValue(result)
                }
            }
        }
    }

    override fun updateReminder(context: Context, reminder: Reminder, receiptNumber: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sets the field on the caller's own Reminder object before it is written.
            reminder.reminderReceiptNumber = receiptNumber
            // 手动调用更新方法后，重置是否展示了提醒方法的flag
            reminder.hasShow = false
            val updateReminderFlag = ReminderDao.updateReminderById(context, reminder)
            // Success means the update reported more than zero rows.
            _update.postValue(updateReminderFlag > 0)
        }
    }
}
