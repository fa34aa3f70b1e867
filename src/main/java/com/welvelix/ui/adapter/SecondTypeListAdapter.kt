package com.welvelix.ui.adapter

import com.welvelix.callerinfo.float_.QuickMessageClickListener
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder

class SecondTypeListAdapter(
    list: ArrayList<*>,
    listener: ConversationBackgroundSettingsAdapter.OnBackgroundItemClickListener
) : ConversationBackgroundSettingsAdapter(list, listener) {
    /**
     * Same as FirstTypeListAdapter, but clicks go to QuickMessageClickListener with type 2.
     */
    override fun attachClickListener(holder: MultiViewHolder) {
        holder.itemView.setOnClickListener(QuickMessageClickListener(2, holder, this))
    }
}
