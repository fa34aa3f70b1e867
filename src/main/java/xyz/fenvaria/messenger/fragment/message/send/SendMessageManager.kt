/*
 * Turns a press of the send button into a message. sendMessage gathers the trimmed text, the
 * conversation id, the phone numbers and any attachment from the fragment's argManager and
 * attachListener. It stores outgoing rows through DataSource, clears drafts and hands the send to
 * SendUtils. Plain text is sent at once on the calling thread; an attachment takes the
 * sendWithMedia branch, whose send runs on a new Thread and ends in the companion's
 * sendMediaMessage. Both paths finish the same way: the entry is emptied and the fragment's
 * messageLoader reloads so the new rows appear.
 */
package xyz.fenvaria.messenger.fragment.message.send

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * The send bar: the typed text is stored in the conversation as an outgoing message, handed to
 * SendUtils for the SMS, and the list reloads to show it. Blank text is not sent. With a picture
 * attached (the attach listener's) the text and the picture are stored as two messages and sent
 * together as one MMS, off the main thread by a [MediaMessageSendTask].
 */
class SendMessageManager(private val fragment: MessageListFragment) {

    /**
     * Resolved on first use, so it must not be read before the fragment's rootView exists; the !!
     * throws if it is still null.
     */
    val messageEntry: EditText by lazy { fragment.rootView!!.findViewById<EditText>(R.id.message_entry) }
    val send: View by lazy { fragment.rootView!!.findViewById<View>(R.id.send) }

    fun initSendbar() {
        send.setOnClickListener { sendMessage() }
    }

    fun sendMessage() {
        val context = fragment.context ?: return
        // Trimmed first, so text of only spaces counts as empty and, with no attachment, nothing
        // is sent.
        val text = messageEntry.text.toString().trim()
        val conversationId = fragment.argManager.conversationId
        val phoneNumbers = fragment.argManager.phoneNumbers
        val attachedUri = fragment.attachListener.attachedUri
        if ((text.isEmpty() && attachedUri == null) || conversationId == -1L || phoneNumbers.isNullOrEmpty()) {
            return
        }
        // The fragment's own copy is preferred over a database read; if both are null, the
        // subscription id passed on is null.
        val conversation = fragment.argManager.data ?: DataSource.getConversation(context, conversationId)
        if (attachedUri != null) {
            // The attachment is captured before clearAttachment, so clearing the bar can't lose
            // it; a null mime type falls back to image/jpeg.
            val media = MediaMessage(attachedUri, fragment.attachListener.attachedMimeType ?: "image/jpeg")
            fragment.attachListener.clearAttachment()
            sendWithMedia(media, text, phoneNumbers, conversationId, conversation?.simSubscriptionId)
            return
        }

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

    private fun sendWithMedia(media: MediaMessage, text: String, phoneNumbers: String, conversationId: Long, subscriptionId: Int?) {
        val activity = fragment.activity ?: return
        val timestamp = TimeUtils.now
        if (text.isNotEmpty()) {
            DataSource.insertMessage(activity, outgoing(text, MimeType.TEXT_PLAIN, timestamp), conversationId)
        }
        // The media row gets timestamp + 1, so with a text row at 1000 it lands at 1001 and always
        // sorts after the text.
        DataSource.insertMessage(activity, outgoing(media.uri.toString(), media.mimeType, timestamp + 1), conversationId)
        DataSource.deleteDrafts(activity, conversationId)

        // Example: "123, ,456" becomes ["123", "456"]; sendMediaMessage joins them back with
        // commas.
        val recipients = phoneNumbers.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        Thread(MediaMessageSendTask(media, this, SendUtils(subscriptionId).setForceNoSignature(false), activity, 0,
            recipients, text, timestamp)).start()

        messageEntry.setText("")
        fragment.messageLoader.loadMessages()
    }

    /**
     * Builds a row with the same fields the text path sets by hand.
     */
    private fun outgoing(data: String, mimeType: String, timestamp: Long) = Message().apply {
        type = Message.TYPE_SENDING
        this.data = data
        this.timestamp = timestamp
        this.mimeType = mimeType
        read = true
        seen = true
        sentDeviceId = -1
    }

    /** One media attachment of a message: where its bytes are and what they are. */
    class MediaMessage(val uri: Uri, val mimeType: String)

    companion object {
        /** Sends the text and the media as one MMS to the recipients (run by [MediaMessageSendTask]). */
        @JvmStatic
        fun sendMediaMessage(mediaMessage: MediaMessage, manager: SendMessageManager, sendUtils: SendUtils,
                             activity: FragmentActivity, position: Int, recipients: List<*>, text: String, timestamp: Long) {
            sendUtils.send(activity, text, recipients.joinToString(","), mediaMessage.uri, mediaMessage.mimeType)
        }
    }
}
