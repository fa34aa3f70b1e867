/*
 * Opens the number-location screen for a conversation on the main thread. It skips dead activities
 * and missing conversations, and passes an empty string when no number is stored.
 */
package com.welvelix.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.shared.data.DataSource

suspend fun MarkUnreadMessageActivity.StartNumberLocationCoroutine(conversationId: Long) {
    if (this.isFinishing || this.isDestroyed) return
    val conversation = DataSource.getConversation(this@StartNumberLocationCoroutine, conversationId) ?: return
    withContext(Dispatchers.Main) {
        NumberLocationForMessageActivity.Launcher.start(
            context = this@StartNumberLocationCoroutine,
            phoneNumber = conversation.phoneNumbers ?: "",
        )
    }
}
