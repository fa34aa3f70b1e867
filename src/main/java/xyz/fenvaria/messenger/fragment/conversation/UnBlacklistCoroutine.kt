/*
 * Removes the selected conversations from the blacklist, working through each conversation's
 * numbers, and then finishes on Main.
 */
package xyz.fenvaria.messenger.fragment.conversation

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils

/**
 * 取消黑名单: each selected conversation's numbers leave the blacklist and the conversation is
 * unblocked; then, on Main, [UnBlacklistContinuation] reloads the list and closes selection mode.
 */
class UnBlacklistCoroutine(
    private val activity: FragmentActivity,
    private val helper: ConversationMultiHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loop runs over a copy of the selection, so changes to the adapter's selection while
        // it runs don't affect it.
        for (conversation in ArrayList(helper.adapter.selectedConversations)) {
            // Numbers are comma-separated: "a,b" removes two blacklist entries, each cleared of
            // formatting, and a null list removes none.
            conversation.phoneNumbers?.split(",")?.map { PhoneNumbersUtils.clearFormatting(it) }?.forEach {
                DataSource.deleteBlacklistByPhoneNumbers(activity, it)
            }
            DataSource.unBlockConversation(activity, conversation.id)
        }
        withContext(Dispatchers.Main, UnBlacklistContinuation(helper))
    }
}
