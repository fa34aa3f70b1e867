/*
 * Lists background items and sends each row click to the listener's onReceivedItemClick. The list
 * is cast with no check on its elements. The click reads bindingAdapterPosition at click time, so
 * it follows moves after binding, and it ignores rows that are unbound, out of range or whose
 * entry is null.
 */
package com.welvelix.ui.adapter

import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder

class FirstTypeListAdapter(
    list: ArrayList<*>,
    listener: ConversationBackgroundSettingsAdapter.OnBackgroundItemClickListener
) : ConversationBackgroundSettingsAdapter(list as ArrayList<ConversationBackgroundSettingsAdapter.BackgroundItem>, listener) {
    override fun attachClickListener(holder: MultiViewHolder) {
        holder.itemView.setOnClickListener {
            // MessageClickListener's case 1, inlined
            val position = holder.bindingAdapterPosition
            if (position < 0 || position >= items.size) return@setOnClickListener
            val data = items[position] ?: return@setOnClickListener
            listener.onReceivedItemClick(data, position)
        }
    }
}
