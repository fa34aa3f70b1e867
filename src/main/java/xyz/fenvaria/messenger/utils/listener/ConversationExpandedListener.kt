package xyz.fenvaria.messenger.utils.listener

import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder

/**
 * Callback to return the expanded, or contracted state of a conversation.
 */
interface ConversationExpandedListener {

    fun onConversationContracted(holder: ConversationViewHolder)

    /**
     * Returns a Boolean to the caller along with reporting the expansion.
     */
    fun onConversationExpanded(holder: ConversationViewHolder, hasUnreadData: Boolean): Boolean
}
