/*
 * Clears the block activity's fetching flag and every pending handler callback and message, unless
 * the activity is finishing.
 */
package xyz.fenvaria.messenger.activity

import kotlinx.coroutines.CoroutineScope

class ResetFetchingCoroutine(
    private val activity: BlockActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing) {
            return
        }
        activity.isFetching = false
        activity.handler.removeCallbacksAndMessages(null)
    }
}
