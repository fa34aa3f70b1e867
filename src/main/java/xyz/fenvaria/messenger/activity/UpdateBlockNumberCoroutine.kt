/*
 * Writes fresh block counts into BlockActivity's views and, like ResetFetchingCoroutine, clears
 * its fetching flag and all pending handler messages. Nothing happens if the activity is
 * finishing.
 */
package xyz.fenvaria.messenger.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.R

class UpdateBlockNumberCoroutine(
    private val activity: BlockActivity,
    private val blockConversationCount: Int,
    private val blockedMessageTotalCount: Int,
    private val blockUnreadCount: Int,
    private val blacklistContactCount: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing) {
            return
        }
        activity.mBlockConversationNumber.text = activity.getString(R.string.number_conversation_blocked, blockConversationCount)
        activity.isFetching = false
        activity.handler.removeCallbacksAndMessages(null)
        // The blocked total is shown even when it is 0.
        activity.mBlockNumber.text = blockedMessageTotalCount.toString()
        // Zero unread hides the badge instead of showing 0; a count of 5 makes it visible with the
        // text 5.
        if(blockUnreadCount == 0) {
            activity.mBlockUnreadNumber.visibility = View.GONE
        } else {
            activity.mBlockUnreadNumber.visibility = View.VISIBLE
            activity.mBlockUnreadNumber.text = blockUnreadCount.toString()
        }
        // The contact count follows the same rule: hidden at 0, shown with its number otherwise.
        if(blacklistContactCount == 0) {
            activity.mBlockContactNumber.visibility = View.GONE
        } else {
            activity.mBlockContactNumber.visibility = View.VISIBLE
            activity.mBlockContactNumber.text = blacklistContactCount.toString()
        }
    }
}
