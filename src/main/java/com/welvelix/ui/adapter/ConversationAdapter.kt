package com.welvelix.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.databinding.ItemMarkUnreadMessageBinding
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener

/**
 * Rows of conversations (item_mark_unread_message). [items] holds [ConversationItem]s and is
 * changed in place by the screens that remove rows; a click on a row goes to [listener] with the
 * row's item.
 */
open class ConversationAdapter(
    val items: MutableList<Any>,
    val listener: OnItemClickListener<*>?
) : RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {

    /** A conversation and how many of its messages are unread. */
    class ConversationData(val conversation: Conversation, val unreadCount: Int)

    class ConversationItem(val data: ConversationData)

    class ViewHolder(val binding: ItemMarkUnreadMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMarkUnreadMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).apply {
            itemView.setOnClickListener {
                // The position is read at click time; -1 or a row removed since is skipped.
                val position = bindingAdapterPosition
                if (position >= 0 && position < items.size) {
                    @Suppress("UNCHECKED_CAST")
                    (listener as? OnItemClickListener<Any?>)?.onItemClick(items[position], position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position] as? ConversationItem ?: return
        bind(holder, item.data)
    }

    open fun bind(holder: ViewHolder, data: ConversationData) = Unit
}
