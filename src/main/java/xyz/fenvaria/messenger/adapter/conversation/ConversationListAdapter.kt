package xyz.fenvaria.messenger.adapter.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * The conversation list's rows; a tap on a row hands its conversation to [onConversationClick].
 * In select mode the conversations picked so far are kept in [selectedConversations].
 */
class ConversationListAdapter : RecyclerView.Adapter<ConversationViewHolder>() {
    var conversations: List<Conversation> = emptyList()
        private set
    var onConversationClick: ((Conversation) -> Unit)? = null
    var selectModel = false
        private set
    val selectedConversations = ArrayList<Conversation>()

    fun setConversations(list: List<Conversation>) {
        conversations = list
        notifyDataSetChanged()
    }

    /**
     * Enters or leaves select mode; leaving it drops the selection.
     */
    fun setSelectModel(select: Boolean) {
        selectModel = select
        if (!select) {
            selectedConversations.clear()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_list_item, parent, false)
        val holder = ConversationViewHolder(view)
        view.setOnClickListener { holder.conversation?.let { onConversationClick?.invoke(it) } }
        return holder
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        holder.bind(conversations[position])
    }

    override fun getItemCount(): Int = conversations.size
}
