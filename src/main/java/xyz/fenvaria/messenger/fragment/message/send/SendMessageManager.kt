package xyz.fenvaria.messenger.fragment.message.send

import android.view.View
import android.widget.EditText
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * The send bar: the typed text is stored in the conversation as an outgoing message, handed to
 * SendUtils for the SMS, and the list reloads to show it. Blank text is not sent.
 */
class SendMessageManager(private val fragment: MessageListFragment) {

    val messageEntry: EditText by lazy { fragment.rootView!!.findViewById<EditText>(R.id.message_entry) }
    val send: View by lazy { fragment.rootView!!.findViewById<View>(R.id.send) }

    fun initSendbar() {
        send.setOnClickListener { sendMessage() }
    }

    fun sendMessage() {
        val context = fragment.context ?: return
        val text = messageEntry.text.toString().trim()
        val conversationId = fragment.argManager.conversationId
        val phoneNumbers = fragment.argManager.phoneNumbers
        if (text.isEmpty() || conversationId == -1L || phoneNumbers.isNullOrEmpty()) {
            return
        }
        val conversation = fragment.argManager.data ?: DataSource.getConversation(context, conversationId)

        val message = Message()
        message.type = Message.TYPE_SENDING
        message.data = text
        message.timestamp = TimeUtils.now
        message.mimeType = MimeType.TEXT_PLAIN
        message.read = true
        message.seen = true
        message.sentDeviceId = -1
        DataSource.insertMessage(context, message, conversationId)
        DataSource.deleteDrafts(context, conversationId)

        SendUtils(conversation?.simSubscriptionId).setForceNoSignature(false).send(context, text, phoneNumbers)

        messageEntry.setText("")
        fragment.messageLoader.loadMessages()
    }
}
