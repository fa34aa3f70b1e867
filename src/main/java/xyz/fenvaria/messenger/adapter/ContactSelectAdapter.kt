package xyz.fenvaria.messenger.adapter

import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener

/**
 * Selection state of the contact picker: rows flip Conversation.isChecked and call selectItem,
 * which tells the listener how many are picked.
 */
class ContactSelectAdapter {
    private var listener: SelectConversationListener? = null
    val allConversations: MutableList<Conversation> = ArrayList()
    val selectedConversations: List<Conversation>
        get() = allConversations.filter { it.isChecked }

    fun setSelectedListener(listener: SelectConversationListener?) {
        this.listener = listener
    }

    fun selectItem() {
        val count = selectedConversations.size
        listener?.onConversationClicked(count)
        listener?.onConversationSelected(count > 0)
    }
}
