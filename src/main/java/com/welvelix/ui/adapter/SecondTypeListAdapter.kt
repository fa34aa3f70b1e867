/*
 * Lists background items and sends each row click to the listener's onSentItemClick. The list is
 * cast with no check on its elements. The click reads bindingAdapterPosition at click time, so it
 * follows moves after binding, and it ignores rows that are unbound, out of range or whose entry
 * is null.
 */
package com.welvelix.ui.adapter

import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder

class SecondTypeListAdapter(
    list: ArrayList<*>,
    listener: ConversationBackgroundSettingsAdapter.OnBackgroundItemClickListener
) : ConversationBackgroundSettingsAdapter(list as ArrayList<ConversationBackgroundSettingsAdapter.BackgroundItem>, listener) {
    override fun attachClickListener(holder: MultiViewHolder) {
        holder.itemView.setOnClickListener {
            // QuickMessageClickListener's case 2, inlined
            val position = holder.bindingAdapterPosition
            if (position < 0 || position >= items.size) return@setOnClickListener
            val data = items[position] ?: return@setOnClickListener
            listener.onSentItemClick(data, position)
        }
    }
}
