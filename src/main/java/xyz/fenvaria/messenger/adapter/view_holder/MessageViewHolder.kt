/*
 * Binds one Message into a chat row whose child views are found lazily. For any message that is
 * not an info message, bind first resets the row: text visible at the font size from Settings,
 * image and MMS card hidden, and colours taken from the first entry of the bubble style's lists.
 * It then picks the content by type and MIME type: info text, a picture or GIF through Glide,
 * audio or contact through MessageMmsHelper, and plain text otherwise. Finally it writes the time,
 * shows the day heading only when the previous message formats to a different day, and sets the
 * avatar letter for received messages.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvelix.message.common.model.ConversationBubbleBackgroundInfo
import xyz.fenvaria.messenger.adapter.message.MessageMmsHelper
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ReminderTimeUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * One message of the conversation: its text (or its picture or GIF, or the MMS card of an audio clip or
 * contact) and, below it, when it was sent or received; above the first message of a day, that day; in a
 * received bubble, the sender's initial. Its bubble and text take the sent or received colours of the
 * conversation's bubble style, as the bubble page's preview draws them.
 */
class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val message by lazy(MessageTextLookup(itemView))
    val timestamp by lazy(TimestampLookup(itemView))
    val image by lazy(MediaImageLookup(itemView))
    val mmsStyleContainer by lazy(MmsContainerLookup(itemView))
    val tvMessageTimestampTitle by lazy(TimestampTitleLookup(itemView))
    val tvMessageItemAvatarLetter by lazy(AvatarLetterLookup(itemView))

    fun bind(item: Message, previous: Message?, bubble: ConversationBubbleBackgroundInfo?, conversationTitle: String?) {
        // Info messages skip this reset, so they keep whatever visibility and colours the view
        // already had.
        if (item.type != Message.TYPE_INFO) {
            message.visibility = View.VISIBLE
            message.textSize = Settings.largeFont
            image.visibility = View.GONE
            mmsStyleContainer.visibility = View.GONE
            bubble?.let {
                val received = item.type == Message.TYPE_RECEIVED
                message.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(if (received) it.bubbleReceiveColor[0] else it.bubbleSendColor[0]))
                message.setTextColor(Color.parseColor(if (received) it.bubbleReceiveTextColor[0] else it.bubbleSendTextColor[0]))
            }
        }
        when {
            item.type == Message.TYPE_INFO -> message.text = item.data
            // Static images and GIFs share one branch, and Glide is handed the data string parsed
            // as a URI.
            MimeType.isStaticImage(item.mimeType) || item.mimeType == MimeType.IMAGE_GIF -> {
                message.visibility = View.GONE
                image.visibility = View.VISIBLE
                Glide.with(itemView).load(Uri.parse(item.data)).into(image)
            }
            // A new helper is made for each bind, and it receives this holder both at construction
            // and in the call.
            MimeType.isAudio(item.mimeType) -> MessageMmsHelper(this).showMmsAudio(this, item)
            MimeType.isVcard(item.mimeType) -> MessageMmsHelper(this).showMmsContact(this, item)
            else -> message.text = item.data
        }
        timestamp.text = TimeUtils.formatConversationTimestamp(itemView.context, item.timestamp)
        val day = ReminderTimeUtils.formatConversationTimestamp(itemView.context, item.timestamp)
        tvMessageTimestampTitle.text = day
        tvMessageTimestampTitle.visibility =
            if (previous != null && ReminderTimeUtils.formatConversationTimestamp(itemView.context, previous.timestamp) == day) View.GONE else View.VISIBLE
        // The letter is the first character of the sender, or of the conversation title when the
        // sender is null; if both are null the text becomes null. Sent messages leave this view
        // untouched.
        if (item.type == Message.TYPE_RECEIVED) tvMessageItemAvatarLetter.text = (item.from ?: conversationTitle)?.take(1)
    }
}
