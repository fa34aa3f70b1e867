/*
 * Loads the stored replies of type "driving" on Dispatchers.IO and publishes them through
 * autoReplies. When none are stored, it first inserts three default replies taken from string
 * resources. Each default joins the published list only if its insert succeeds.
 */
package xyz.fenvaria.messenger.feature.autoreply.message

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.api.entity.AutoReplyBody
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.AutoReply

class AutoReplyMessageViewModel: BaseViewModel() {

    private val _autoReplies = MutableLiveData<List<AutoReply>>()
    val autoReplies: LiveData<List<AutoReply>> = _autoReplies

    fun requestDrivingModelMessages(context: Context){
        // The work runs on the IO dispatcher because DataSource reads and inserts happen inside
        // it, and viewModelScope cancels the work when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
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

            // postValue is required because this runs off the main thread. An empty list is posted
            // if nothing was stored and all three inserts fail.
            _autoReplies.postValue(autoReplyList)
        }
    }

    /**
     * Builds a reply with id 0L, type "driving", an empty third field and the localized text. It
     * returns that reply only when the insert id is not -1L, and returns null otherwise so the
     * caller skips it.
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
}
