/*
 * Keeps two lists. items holds the rows in display order, including the title marker;
 * allConversations holds only the conversations from those rows, and selectedConversations filters
 * it by isChecked. setData rebuilds both together and redraws everything. The checked state lives
 * on the Conversation objects, not in the adapter, so it survives rebinding and is read back
 * whenever selectItem counts.
 */
package xyz.fenvaria.messenger.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener

/**
 * The contact picker's rows: a "recent" title, the recent conversations, then every contact as a
 * conversation. Rows flip Conversation.isChecked and call selectItem, which tells the listener how
 * many are picked.
 */
class ContactSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: SelectConversationListener? = null
    private val items: MutableList<Any> = ArrayList()
    val allConversations: MutableList<Conversation> = ArrayList()
    /**
     * Computed anew on each read by walking every conversation, so it always reflects the current
     * isChecked flags.
     */
    val selectedConversations: List<Conversation>
        get() = allConversations.filter { it.isChecked }

    /** The title row above the recent contacts. */
    object TitleAdapterItem

    /** A recent conversation; the last one closes the recent group. */
    class RecentContactsAdapterItem(val conversation: Conversation, val isLast: Boolean)

    /** A contact, as a conversation. */
    class NormalContactsAdapterItem(val conversation: Conversation)

    fun setSelectedListener(listener: SelectConversationListener?) {
        this.listener = listener
    }

    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        allConversations.clear()
        // Title rows and other objects are left out. A conversation that appears in both a recent
        // row and a normal row is added once per row, and so is counted once per row when checked.
        for (item in list) {
            when (item) {
                is RecentContactsAdapterItem -> allConversations.add(item.conversation)
                is NormalContactsAdapterItem -> allConversations.add(item.conversation)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Called after a row flips isChecked; it reports how many are picked and whether any are.
     */
    fun selectItem() {
        val count = selectedConversations.size
        listener?.onConversationClicked(count)
        listener?.onConversationSelected(count > 0)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] === TitleAdapterItem) TYPE_TITLE else TYPE_CONTACT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_TITLE) {
            val view = inflater.inflate(R.layout.item_contact_group_title, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        return ListViewHolder(inflater.inflate(R.layout.contact_list_item, parent, false), this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A holder that is not a ListViewHolder can only be the title row, which always shows the
        // recent-contacts string.
        if (holder !is ListViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.tv_contact_group_title_name)
                ?.setText(R.string.recent_contacts)
            return
        }
        // An item of any other type binds nothing and keeps the recycled row's content.
        val conversation = when (item) {
            is RecentContactsAdapterItem -> item.conversation
            is NormalContactsAdapterItem -> item.conversation
            else -> return
        }
        holder.conversation = conversation
        holder.name?.text = conversation.title
        holder.summary?.text = conversation.phoneNumbers
        holder.selected?.isChecked = conversation.isChecked
        // The dotted line shows only under the last recent conversation, marking the end of the
        // recent group.
        holder.showDotLine(item is RecentContactsAdapterItem && item.isLast)
        // Without a photo the holder draws a colored circle and a letter; with a photo it loads
        // the image.
        if (conversation.imageUri.isNullOrEmpty()) {
            holder.image?.visibility = View.GONE
            holder.showImageColor(holder, conversation)
            holder.showContactLetter(holder, conversation)
        } else {
            holder.image?.visibility = View.VISIBLE
            holder.showImage(holder, conversation)
        }
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_CONTACT = 1
    }
}
