/*
 * Shows contact items in a horizontal strip and turns each one into a Conversation for the row
 * holder to bind; taps are reported through the listener. The list may hold Conversations,
 * Contacts or anything else. The click handler is fixed once per holder and reads the holder's
 * conversation when the tap happens.
 */
package xyz.fenvaria.messenger.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.SearchContactViewHolder
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener

/**
 * The horizontal contact strip of the search page. Its items are the device contacts as
 * conversations (title, numbers, photo, colors); a tapped one is passed to the listener.
 */
class SearchContactAdapter(
    private val contacts: List<Any?>,
    private val listener: ContactClickedListener
) : RecyclerView.Adapter<SearchContactViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_contact, parent, false)
        val holder = SearchContactViewHolder(view)
        // This is set once per created holder. Because it reads the holder rather than a position
        // captured here, a reused holder reports whatever it shows now.
        view.setOnClickListener { onContactClicked(this, holder, it) }
        return holder
    }

    override fun onBindViewHolder(holder: SearchContactViewHolder, position: Int) {
        holder.bind(asConversation(contacts[position]))
    }

    override fun getItemCount(): Int = contacts.size

    /**
     * A new Conversation is built for a Contact on every bind. Null or any other item gives an
     * empty Conversation, so the row still binds.
     */
    private fun asConversation(item: Any?): Conversation = when (item) {
        is Conversation -> item
        is Contact -> Conversation().apply {
            title = item.name
            phoneNumbers = item.phoneNumber
            imageUri = item.imageUri
            colors = item.colors
        }
        else -> Conversation()
    }

    companion object {
        @JvmStatic
        fun onContactClicked(adapter: SearchContactAdapter, holder: SearchContactViewHolder, view: View) {
            // A holder with no conversation ignores the tap.
            holder.conversation?.let { adapter.listener.onClicked(it) }
        }
    }
}
