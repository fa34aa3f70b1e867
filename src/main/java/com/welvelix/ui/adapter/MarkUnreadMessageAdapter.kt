package com.welvelix.ui.adapter

import android.view.View
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * The unread conversations of MarkUnreadMessageActivity: name, time of the last message, the
 * count of unread messages, and the first letter of the name in place of a photo.
 */
class MarkUnreadMessageAdapter(
    items: MutableList<Any>,
    listener: OnItemClickListener<*>?
) : ConversationAdapter(items, listener) {

    override fun bind(holder: ViewHolder, data: ConversationData) {
        val conversation = data.conversation
        val title = conversation.title ?: conversation.phoneNumbers ?: ""
        holder.binding.apply {
            tvMarkUnreadMessageName.text = title
            tvMarkUnreadMessageTime.text =
                TimeUtils.formatConversationTimestamp(root.context, conversation.timestamp)
            tvMarkUnreadMessage.text = data.unreadCount.toString()
            cvMarkUnreadMessageBadge.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
            ivMessageListContactGroupIcon.visibility = if (conversation.isGroup) View.VISIBLE else View.GONE
            tvMessageListContactLetter.text =
                if (conversation.isGroup || title.isEmpty()) "" else title.substring(0, 1).uppercase()
            ivMessageListContactBg.setColorFilter(conversation.colors.color)
        }
    }
}
