/*
 * Adds a conversation's numbers to the blacklist after checking that the activity is alive and the
 * conversation exists, then archives the conversation on the main thread.
 */
package com.welvelix.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.fragment.ListFragment
import xyz.fenvaria.messenger.shared.data.DataSource

suspend fun MarkUnreadMessageActivity.ConversationBlacklistCoroutine(conversationId: Long) {
    if (this.isFinishing || this.isDestroyed) return
    val conversation = DataSource.getConversation(this@ConversationBlacklistCoroutine, conversationId) ?: return
    withContext(Dispatchers.Main) {
        // The numbers may be null, and the trailing lambda archives this conversation with false.
        ListFragment.addBlacklistPhone(
            this@ConversationBlacklistCoroutine,
            conversation.phoneNumbers
        ) { archiveConversation(conversationId, false) }
    }
}
