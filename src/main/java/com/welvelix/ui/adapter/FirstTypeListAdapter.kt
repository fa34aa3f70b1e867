package com.welvelix.ui.adapter

import com.welvelix.callerinfo.float_.MessageClickListener
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder

class FirstTypeListAdapter(
    list: ArrayList<*>,
    listener: ConversationBackgroundSettingsAdapter.OnBackgroundItemClickListener
) : ConversationBackgroundSettingsAdapter(list, listener) {
    /**
     * Clicks are handled by MessageClickListener, created with type 1 and this adapter.
     */
    override fun attachClickListener(holder: MultiViewHolder) {
        holder.itemView.setOnClickListener(MessageClickListener(1, holder, this))
    }
}
