package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.TimeUtils

/** One message of the conversation: its text and, below it, when it was sent or received. */
class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val message by lazy(MessageTextLookup(itemView))
    val timestamp by lazy(TimestampLookup(itemView))
    val image by lazy(MediaImageLookup(itemView))
    val mmsStyleContainer by lazy(MmsContainerLookup(itemView))

    fun bind(item: Message) {
        message.text = item.data
        timestamp.text = TimeUtils.formatConversationTimestamp(itemView.context, item.timestamp)
    }
}
