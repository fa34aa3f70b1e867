/*
 * Shows a fixed list of scheduled messages and passes taps and long presses on a row back to the
 * owning page. The adapter holds no state besides its formatter. Each bind wires the row's
 * listeners to the message bound at that time, and the static handlers forward the event to the
 * page, which decides what follows.
 */
package xyz.fenvaria.messenger.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ScheduledMessageViewHolder
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

/**
 * The scheduled messages page's list: each row shows who the message goes to and when, and its
 * text. A tap opens the message for editing, a long press offers to delete it.
 */
class ScheduledMessagesAdapter(
    val messages: List<ScheduledMessage>,
    private val fragment: ScheduledMessagesFragment
) : RecyclerView.Adapter<ScheduledMessageViewHolder>() {

    /**
     * Gives a medium-length date with a short time in the default locale; the title line is built
     * from it.
     */
    private val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScheduledMessageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_scheduled_message, parent, false))

    override fun onBindViewHolder(holder: ScheduledMessageViewHolder, position: Int) {
        val message = messages[position]
        // A message with no title is labelled by its recipient instead, which gives "recipient -
        // formatted time".
        holder.titleDate.text = "${message.title ?: message.to} - ${formatter.format(Date(message.timestamp))}"
        holder.message.text = message.data
        // Rows never show a picture, so the image is hidden on every bind.
        holder.image.visibility = View.GONE
        holder.itemView.setOnClickListener { onScheduledMessageClick(this, message, it) }
        holder.itemView.setOnLongClickListener { onScheduledMessageLongClick(this, message, it) }
    }

    override fun getItemCount() = messages.size

    companion object {
        @JvmStatic
        fun onScheduledMessageClick(adapter: ScheduledMessagesAdapter, message: ScheduledMessage, view: View) {
            adapter.fragment.onItemClicked(message)
        }

        @JvmStatic
        fun onScheduledMessageLongClick(adapter: ScheduledMessagesAdapter, message: ScheduledMessage, view: View): Boolean {
            adapter.fragment.onItemLongClicked(message)
            // Returning true consumes the long press, so no tap follows it.
            return true
        }
    }
}
