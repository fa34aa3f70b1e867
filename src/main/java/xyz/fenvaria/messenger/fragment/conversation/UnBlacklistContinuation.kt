/*
 * Completes an unblacklist run: marks the helper handled, reloads conversations, then lets
 * dealWithFunction leave selection mode.
 */
package xyz.fenvaria.messenger.fragment.conversation

import kotlinx.coroutines.CoroutineScope

/**
 * 取消黑名单完成
 */
class UnBlacklistContinuation(private val helper: ConversationMultiHelper) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        helper.handled = true
        helper.fragment.recyclerManager.loadConversations()
        helper.dealWithFunction()
    }
}
