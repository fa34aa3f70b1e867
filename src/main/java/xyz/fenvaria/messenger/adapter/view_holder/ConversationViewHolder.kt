/*
 * Holds the views of one conversation row, looked up once at construction, and fills them from a
 * Conversation in bind. It keeps that conversation so callers can read what the row shows. The
 * read flag drives three views together: the title and summary become bold and the unread dot
 * becomes visible when the conversation is unread.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * One row of the conversation list (conversation_list_item): title, last message, date, the unread
 * dot and the pin.
 */
class ConversationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.name)
    val summary: TextView = itemView.findViewById(R.id.summary)
    val date: TextView = itemView.findViewById(R.id.date)
    val unreadIndicator: View = itemView.findViewById(R.id.unread_indicator)
    val pinnedIndicator: View = itemView.findViewById(R.id.pinned_indicator)

    /**
     * Looked up lazily on first access, and null where the layout has no view with this id.
     */
    val color: CircleImageView? by lazy { itemView.findViewById<CircleImageView>(R.id.color) }

    var conversation: Conversation? = null

    fun bind(conversation: Conversation) {
        this.conversation = conversation
        name.text = conversation.title
        summary.text = conversation.snippet
        date.text = TimeUtils.formatConversationTimestamp(itemView.context, conversation.timestamp)
        // The same style goes on both title and summary; a null typeface means the default family
        // in the chosen style.
        val style = if (conversation.read) Typeface.NORMAL else Typeface.BOLD
        name.setTypeface(null, style)
        summary.setTypeface(null, style)
        unreadIndicator.visibility = if (conversation.read) View.GONE else View.VISIBLE
        pinnedIndicator.visibility = if (conversation.pinned) View.VISIBLE else View.GONE
    }
}
