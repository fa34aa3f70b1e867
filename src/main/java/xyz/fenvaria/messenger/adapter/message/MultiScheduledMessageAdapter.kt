/*
 * Lists the scheduled messages given through setData and hands a tapped one to the listener. Rows
 * are inflated with the context given at construction. Each bind sets the message text, its
 * formatted time, and a tap handler tied to that message.
 */
package xyz.fenvaria.messenger.adapter.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

/**
 * Lists a conversation's scheduled messages; a tap hands the message to the listener.
 */
class MultiScheduledMessageAdapter(private val context: Context) :
    RecyclerView.Adapter<MultiScheduledMessageAdapter.Holder>() {

    private val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    /**
     * The list is empty until setData is called, so the adapter starts with no rows.
     */
    private var messages: List<ScheduledMessage> = emptyList()
    private var listener: ((ScheduledMessage?) -> Unit)? = null

    fun setListener(listener: (ScheduledMessage?) -> Unit) {
        this.listener = listener
    }

    fun setData(messages: List<ScheduledMessage>) {
        this.messages = messages
        // The whole list is replaced and redrawn; no item-level change is worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_scheduled_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.message.text = message.data
        holder.date.text = formatter.format(Date(message.timestamp))
        // The listener is looked up when the tap happens, so one set after binding still receives
        // it; with none set, the tap does nothing.
        holder.itemView.setOnClickListener { listener?.invoke(message) }
    }

    override fun getItemCount() = messages.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView = view.findViewById(R.id.message)
        val date: TextView = view.findViewById(R.id.title_date)
    }
}
