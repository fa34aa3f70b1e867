/*
 * Opens the conversation for a phone number, creating one first when none exists. When there is no
 * conversation, a placeholder message with the no-messages text is inserted. The new
 * conversation's id is then taken from that insert. The activity is started on the main
 * dispatcher.
 */
package xyz.fenvaria.messenger.feature.contact

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.TimeUtils

internal suspend fun ContactActivity.lookupConversationCoroutine(phoneNumber: String) {
    val conversation = DataSource.getConversationByPhoneNumber(this, phoneNumber)
    val id = if (conversation != null) {
        conversation.id
    } else {
        // No conversation yet: insert a placeholder message so one gets created
        val message = Message()
        // The type and the device id of -1 are fixed values that the data layer receives as they
        // stand; they are not derived here.
        message.type = 5
        message.data = getString(R.string.no_messages_with_contact)
        message.timestamp = TimeUtils.now
        message.mimeType = MimeType.TEXT_PLAIN
        // The placeholder is marked read and seen, so the new conversation does not show as
        // unread.
        message.read = true
        message.seen = true
        message.sentDeviceId = -1L

        // The value returned by the insert becomes the id that the conversation screen is opened
        // with.
        DataSource.insertMessage(message, phoneNumber, this)
    }
    // The lookup and insert above run in the caller's coroutine context; only starting the
    // activity is moved onto the main thread.
    withContext(Dispatchers.Main) {
        CreateConversationActivity.startWithConversation(this@lookupConversationCoroutine, id)
    }

}
