/*
 * Gathers the distinct blacklist types that apply to blocked conversations and shows them as tabs
 * in the fragment. It runs as a suspend function given a coroutine scope. The database lookups run
 * on the caller's dispatcher. It then switches to the main thread to build a fresh tab adapter,
 * attach it to the fragment's tab recycler view and fill it with the types.
 */
package xyz.fenvaria.messenger.fragment

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.adapter.BlacklistTypeTabAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType

class BlacklistTypeTabLoader constructor(
    private val activity: FragmentActivity,
    private val fragment: BlacklistConversationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val conversationList = DataSource.getBlockedConversationsAsList(activity)
        // The linked set drops repeated types but keeps first-seen order, so conversations typed
        // A, B, A give the tabs A, B.
        val blacklistTypeSet = LinkedHashSet<BlacklistType>()
        for (conversation in conversationList) {
            // Conversations with no phone numbers add no type.
            conversation.phoneNumbers?.let {
                val numberOfBlacklists = DataSource.getBlacklistByNumber(activity, it).blacklistType

                numberOfBlacklists?.let {
                    val blacklist = BlacklistType.fromId(it)
                    // Ids that fromId cannot map to a type are skipped.
                    if (blacklist != null) {
                        blacklistTypeSet.add(blacklist)
                    }
                }

            }
        }
        val blacklistTypeList = ArrayList(blacklistTypeSet)
        withContext(Dispatchers.Main) {
            // Each run replaces the adapter rather than updating the old one.
            fragment.blacklistTypeTabAdapter = BlacklistTypeTabAdapter(fragment)
            fragment.blacklistTypeTabAdapter?.let { blacklistTypeTabAdapter ->
                fragment.blockTabRecyclerView?.adapter = blacklistTypeTabAdapter
                blacklistTypeTabAdapter.setData(blacklistTypeList)
            }
        }
    }
}
