/*
 * Applies the fragment's current background for this conversation and, unless isStart is set,
 * redraws every row of the message adapter.
 */
package xyz.fenvaria.messenger.fragment.message

import android.content.Context
import xyz.fenvaria.messenger.shared.data.model.Conversation

class UpdateConversationBackgroundCoroutine(
    private val fragment: MessageListFragment,
    private val context: Context,
    private val conversation: Conversation,
    private val isStart: Boolean
) {
    /**
     * mCurrentBackgroundInfo must be set before run, or the !! throws.
     */
    fun run() {
        fragment.updateBackgroundUI(
            context, fragment.mCurrentBackgroundInfo!!, conversation.isGroup
        )
        if (!isStart) {
            val adapter = fragment.messageLoader.adapter
            adapter?.notifyDataSetChanged()
        }

    }
}
