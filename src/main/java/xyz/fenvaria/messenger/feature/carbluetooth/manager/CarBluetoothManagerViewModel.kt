/*
 * Backs three operations: choosing the selected driving-mode auto reply, listing saved car
 * Bluetooth entries, and deleting one entry. Each runs on Dispatchers.IO in viewModelScope.
 * Results are published with postValue, or for deletion by callbacks run on the main thread.
 * Selection seeds three default driving replies when none exist. It then picks the reply whose id
 * matches the stored setting, or else the first one, whose id it saves as the new selection.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.api.entity.AutoReplyBody
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.data.model.AutoReply
import xyz.fenvaria.messenger.shared.data.model.CarBluetoothEntity

class CarBluetoothManagerViewModel : ViewModel() {

    private val _autoReply = MutableLiveData<AutoReply?>()
    val autoReply: LiveData<AutoReply?> = _autoReply

    private val _allCarBluetooth = MutableLiveData<List<CarBluetoothEntity>>()
    val allCarBluetooth: LiveData<List<CarBluetoothEntity>> = _allCarBluetooth

    fun requestSelectedDivingModelMessage(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            // initData and onStart both ask at once: one request at a time reads and seeds, so the
            // defaults are seeded once
            seeding.withLock {
                val autoReplyList = DataSource.getAutoRepliesAsListByType(context, "driving").toMutableList()
                // Seed the default driving-mode replies when none are stored yet
                if(autoReplyList.isEmpty()){
                    insertSystemDrivingModeMessage(context, R.string.auto_reply_mode_drive_message_1)
                        ?.let(autoReplyList::add)
                    insertSystemDrivingModeMessage(context, R.string.auto_reply_mode_drive_message_2)
                        ?.let(autoReplyList::add)
                    insertSystemDrivingModeMessage(context, R.string.auto_reply_mode_drive_message_3)
                        ?.let(autoReplyList::add)
                }

                // model stays null only when the list is still empty after seeding, meaning all
                // three inserts failed, and autoReply observers then receive null.
                var model: AutoReply? = null
                if(autoReplyList.isNotEmpty()){
                    // For example, with replies 4, 5 and 6 and a stored setting of 5, reply 5 is
                    // picked. With a setting of 9 nothing matches, so the fallback stores 4 and
                    // picks it.
                    model = autoReplyList.find { it.id == Settings.autoReplyModeDriveMessageId }
                    // Fall back to the first reply and remember it as the selected one
                    if (model == null) {
                        Settings.setValue(context, "auto_reply_mode_drive_message_id", autoReplyList[0].id)
                        model = autoReplyList[0]
                    }
                }

                _autoReply.postValue(model)
            }
        }
    }

    /**
     * Returns the built reply when DataSource reports an insert id other than -1L, and null
     * otherwise, so the caller adds only stored replies.
     */
    private fun insertSystemDrivingModeMessage(context: Context, messageId: Int) : AutoReply? {
        val autoReply = AutoReply(
            AutoReplyBody(
                0L,
                "driving",
                "",
                context.getString(messageId)
            )
        )
        val insertId = DataSource.insertAutoReply(context, autoReply, false)
        if(insertId != -1L){
            return autoReply
        }
        return null
    }

    fun requestAllCarBluetooth(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            // Replaces the published list with whatever CarBluetoothDao returns.
            _allCarBluetooth.postValue(CarBluetoothDao.getCarBluetoothList(context))
        }
    }

    fun requestDeleteCarBluetooth(context: Context, id: Long, successAction: () -> Unit, failedAction: () -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            // A result above zero counts as success, and zero or below runs failedAction.
            val result = CarBluetoothDao.deleteCarBluetooth(context, id)
            // The callbacks run on the main dispatcher, and they are skipped if viewModelScope is
            // cancelled before this point.
            withContext(Dispatchers.Main){
                if(result > 0){
                    successAction()
                }else {
                    failedAction()
                }
            }
        }
    }

    companion object {
        /**
         * The lock lives in the companion object, so every instance of this ViewModel shares one
         * lock.
         */
        private val seeding = Mutex()
    }
}
