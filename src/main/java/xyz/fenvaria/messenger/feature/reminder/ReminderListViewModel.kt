/*
 * Loads reminders from ReminderDao on the IO dispatcher and publishes them to a list screen
 * through LiveData. Each operation posts to its own LiveData, so an observer can tell a full
 * reload, a single delete, a status toggle and a clear-all apart. Ordering follows
 * Settings.reminderOrderPattern, and completed reminders are dropped unless
 * Settings.showReminderComplete is set. Results are published with postValue because they are
 * produced off the main thread.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.data.pojo.ReminderOrderPattern

class ReminderListViewModel : ViewModel() {

    private val _reminders = MutableLiveData<List<Reminder>?>()
    val reminders: LiveData<List<Reminder>?> = _reminders

    private val _delete = MutableLiveData<List<Reminder>?>()
    val delete: LiveData<List<Reminder>?> = _delete

    private val _update = MutableLiveData<Int?>()
    val update: LiveData<Int?> = _update

    private val _deleteAll = MutableLiveData<List<Reminder>?>()
    val deleteAll: LiveData<List<Reminder>?> = _deleteAll


    fun requestAllReminder(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any pattern other than ORDER_BY_REMINDER_TIME falls back to ordering by creation
            // time.
            val list = if (Settings.reminderOrderPattern == ReminderOrderPattern.ORDER_BY_REMINDER_TIME) {
                ReminderDao.getAllReminders(context, "reminder_time ASC")
            } else {
                ReminderDao.getAllReminders(context, "create_time ASC")
            }
            if (!Settings.showReminderComplete) {
                _reminders.postValue(list.filter { !it.isComplete })
            } else {
                _reminders.postValue(list)
            }
        }
    }

    fun deleteReminder(context: Context, reminderId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The delete runs before the reload, so the list posted to delete no longer holds the
            // removed row.
            ReminderDao.deleteReminderById(context, reminderId)
            val list = if (Settings.reminderOrderPattern == ReminderOrderPattern.ORDER_BY_REMINDER_TIME) {
                ReminderDao.getAllReminders(context, "reminder_time ASC")
            } else {
                ReminderDao.getAllReminders(context, "create_time ASC")
            }
            if (!Settings.showReminderComplete) {
                _delete.postValue(list.filter { !it.isComplete })
            } else {
                _delete.postValue(list)
            }
        }
    }

    fun updateReminderStatus(context: Context, isComplete: Boolean, reminderId: Long, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the adapter position is posted, not a fresh list, so the observer must refresh
            // that row itself; the list in reminders is not reloaded or re-filtered here.
            ReminderDao.updateReminderField(context, reminderId, "is_complete", isComplete)

            _update.postValue(position)
        }
    }

    fun deleteAllReminder(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            ReminderDao.deleteAllReminders(context)
            // This read passes no ordering argument, unlike the other reloads, so it does not
            // follow Settings.reminderOrderPattern.
            val list = ReminderDao.getAllReminders(context)
            if (!Settings.showReminderComplete) {
                _deleteAll.postValue(list.filter { !it.isComplete })
            } else {
                _deleteAll.postValue(list)
            }
        }
    }
}
