/*
 * Loads the conversations that belong to the fragment's selected blacklist type. It fetches that
 * type's blacklist entries by id, matches each entry's phone number to a conversation, and hands
 * the list to the recycler manager on the main thread.
 */
package xyz.fenvaria.messenger.fragment

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

class BlockedConversationLoader constructor(
    private val activity: FragmentActivity,
    private val fragment: BlacklistConversationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // currentBlacklistType must be set before this runs, or the non-null assertion throws.
        val blacklistTypes = DataSource.getBlacklistListByType(activity, fragment.currentBlacklistType!!.ids)

        val conversationList = ArrayList<Conversation>()
        for (blacklist in blacklistTypes) {
            val conversation = DataSource.getConversationByPhoneNumber(activity, blacklist.phoneNumber!!)
            // Blacklisted numbers with no stored conversation are left out.
            if (conversation != null) {
                conversationList.add(conversation)
            }
        }
        withContext(Dispatchers.Main) {
            fragment.recyclerManager.setConversations(conversationList)
        }
    }
}
