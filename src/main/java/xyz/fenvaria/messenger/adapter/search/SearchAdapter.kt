/*
 * Flattens the search results into one row list, in which string resource ids stand for section
 * headings and the result objects follow them. Each row's class is then mapped to a view type, a
 * layout and a click. The query is kept so that highlighting matches the results shown, and
 * updateCursors swaps both and redraws. Conversation titles for message rows are looked up once
 * per conversation and cached for later binds.
 */
package xyz.fenvaria.messenger.adapter.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import highlight.HighlightStyle
import highlight.highlight
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.SearchListener
import java.util.regex.Pattern

/**
 * The search results: the matching contacts, conversations and messages, each section under its
 * title and left out when empty, with the query highlighted. A tapped row goes to the listener.
 * In a search inside one conversation ([inConversation]) message rows are titled by their sender
 * instead of the conversation.
 */
class SearchAdapter(
    private var search: String?,
    conversations: List<Conversation>?,
    messages: List<Message>?,
    contacts: List<Contact>?,
    private val listener: SearchListener?,
    private val highlightColor: Int?,
    private val inConversation: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Int headings and Contact, Conversation or Message items, in display order.
     */
    private val rows = mutableListOf<Any>()
    /**
     * The cache lives as long as the adapter, so titles persist across updateCursors calls.
     */
    private val conversationTitles = mutableMapOf<Long, String?>()

    init {
        buildRows(conversations, messages, contacts)
    }

    fun updateCursors(search: String?, conversations: List<Conversation>?, messages: List<Message>?, contacts: List<Contact>?) {
        // The query is stored before the rows are rebuilt and redrawn, so rebinding highlights the
        // new query.
        this.search = search
        buildRows(conversations, messages, contacts)
        notifyDataSetChanged()
    }

    private fun buildRows(conversations: List<Conversation>?, messages: List<Message>?, contacts: List<Contact>?) {
        // The order is contacts, conversations, messages. For example, two contacts, no
        // conversations and three messages give seven rows: a heading, 2 contacts, a heading, 3
        // messages.
        rows.clear()
        if (!contacts.isNullOrEmpty()) {
            rows.add(R.string.search_section_contacts)
            rows.addAll(contacts)
        }
        if (!conversations.isNullOrEmpty()) {
            rows.add(R.string.search_section_conversations)
            rows.addAll(conversations)
        }
        if (!messages.isNullOrEmpty()) {
            rows.add(R.string.search_section_messages)
            rows.addAll(messages)
        }
    }

    /**
     * Anything that is not a result (here an Int heading) is drawn as a header.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Contact -> TYPE_CONTACT
        is Conversation -> TYPE_CONVERSATION
        is Message -> TYPE_MESSAGE
        else -> TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Conversations and messages share the conversation row layout; only their binding
        // differs.
        val layout = when (viewType) {
            TYPE_HEADER -> R.layout.item_search_header
            TYPE_CONTACT -> R.layout.contact_list_item
            else -> R.layout.conversation_list_item
        }
        val holder = SearchItemViewHolder(inflater.inflate(layout, parent, false))
        // Headings get no click listener, and onRowClicked ignores any other kind of row as well.
        if (viewType != TYPE_HEADER) {
            holder.itemView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onRowClicked(rows[position])
            }
        }
        return holder
    }

    private fun onRowClicked(row: Any) {
        when (row) {
            is Contact -> listener?.onSearchContact(row)
            is Conversation -> listener?.onSearchSelected(row)
            is Message -> listener?.onSearchSelected(row)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as SearchItemViewHolder
        when (val row = rows[position]) {
            is Contact -> {
                item.name?.text = row.name
                item.summary?.text = row.phoneNumber
                // A contact has no Conversation of its own, so one is built from it only to draw
                // the avatar.
                item.bindAvatar(Conversation().apply {
                    title = row.name
                    phoneNumbers = row.phoneNumber
                    imageUri = row.imageUri
                    colors = row.colors
                })
                highlight(item.name)
                highlight(item.summary)
            }
            is Conversation -> {
                item.name?.text = row.title
                item.summary?.text = row.snippet
                item.date?.text = TimeUtils.formatConversationTimestamp(item.itemView.context, row.timestamp)
                item.bindAvatar(row)
                highlight(item.name)
            }
            is Message -> {
                item.name?.text = if (inConversation) row.from else titleOf(item.itemView, row)
                item.summary?.text = row.data
                item.date?.text = TimeUtils.formatConversationTimestamp(item.itemView.context, row.timestamp)
                // The avatar uses the shown title and the message's colour, or the main colour
                // when the message has none.
                item.bindAvatar(Conversation().apply {
                    title = item.name?.text?.toString()
                    colors = ColorSet().apply { color = row.color ?: Settings.mainColorSet.color }
                })
                highlight(item.summary)
            }
            is Int -> item.header?.setText(row)
        }
    }

    /**
     * getOrPut treats a stored null as missing, so a conversation with no title, or one that is
     * not found, is looked up again on every bind.
     */
    private fun titleOf(view: View, message: Message): String? =
        conversationTitles.getOrPut(message.conversationId) {
            DataSource.getConversation(view.context, message.conversationId)?.title
        }

    private fun highlight(view: TextView?) {
        val query = search
        // Nothing is highlighted for a missing view, a null or empty query, or empty text.
        if (view == null || query.isNullOrEmpty() || view.text.isNullOrEmpty()) return
        // Quoting makes the query match literally, and CASE_INSENSITIVE ignores case: "a.b"
        // matches "A.B" but not "axb".
        val style = HighlightStyle(Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE))
        style.defColor = highlightColor ?: Settings.mainColorSet.color
        style.defAlpha = 0.2f
        view.highlight(style)
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Every field is nullable because one holder class serves three layouts, and each layout has
     * only some of these views.
     */
    private class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: TextView? = itemView.findViewById(R.id.header)
        val name: TextView? = itemView.findViewById(R.id.name)
        val summary: TextView? = itemView.findViewById(R.id.summary)
        val date: TextView? = itemView.findViewById(R.id.date)
        val image: ImageView? = itemView.findViewById(R.id.image)
        val color: ImageView? = itemView.findViewById(R.id.color)
        val imageLetter: TextView? = itemView.findViewById(R.id.image_letter)
        val groupIcon: ImageView? = itemView.findViewById(R.id.group_icon)

        fun bindAvatar(conversation: Conversation) = ContactUtils.bindAvatar(conversation, color, image, imageLetter, groupIcon)
    }

    companion object {
        /**
         * These values only tell row kinds apart inside this adapter.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_CONTACT = 1
        private const val TYPE_CONVERSATION = 2
        private const val TYPE_MESSAGE = 3
    }
}
