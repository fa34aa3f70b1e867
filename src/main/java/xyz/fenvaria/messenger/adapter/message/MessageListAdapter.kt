package xyz.fenvaria.messenger.adapter.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme

/** The messages of a conversation, oldest first, in the bubble style the user chose. */
class MessageListAdapter(var messages: List<Message>) : RecyclerView.Adapter<MessageViewHolder>() {

    override fun getItemCount() = messages.size

    override fun getItemViewType(position: Int) = messages[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val theme = Settings.getBubbleTheme()
        val layout = when (viewType) {
            Message.TYPE_INFO -> R.layout.message_info
            Message.TYPE_RECEIVED -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_received
                BubbleTheme.SQUARE -> R.layout.message_square_received
                BubbleTheme.ROUNDED -> R.layout.message_round_received
            }
            Message.TYPE_SENDING -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_sending
                BubbleTheme.SQUARE -> R.layout.message_square_sending
                BubbleTheme.ROUNDED -> R.layout.message_round_sending
            }
            Message.TYPE_ERROR -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_error
                BubbleTheme.SQUARE -> R.layout.message_square_error
                BubbleTheme.ROUNDED -> R.layout.message_round_error
            }
            Message.TYPE_DELIVERED -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_delivered
                BubbleTheme.SQUARE -> R.layout.message_square_delivered
                BubbleTheme.ROUNDED -> R.layout.message_round_delivered
            }
            else -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_sent
                BubbleTheme.SQUARE -> R.layout.message_square_sent
                BubbleTheme.ROUNDED -> R.layout.message_round_sent
            }
        }
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(messages[position])
    }
}
