/*
 * Chooses which empty-state view the fragment shows. The choice depends on whether any blacklist
 * entries exist and whether the adapter holds conversations. Both checks run before switching to
 * the main thread, where only visibilities change.
 */
package xyz.fenvaria.messenger.fragment

import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.shared.data.DataSource

class EmptyViewStatusUpdater constructor(
    private val context: Context,
    private val fragment: BlacklistConversationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isNonEmptyBlacklist = DataSource.getBlacklistsAsList(context).isNotEmpty()
        // A missing adapter counts the same as an empty list.
        val conversations = fragment.adapter?.conversations
        val nullOrEmpty = conversations.isNullOrEmpty()
        withContext(Dispatchers.Main) {
            // No conversations but existing blacklist entries shows the no-button view. No entries
            // at all shows the recycler manager's empty view. Any conversations hide both.
            if (nullOrEmpty) {
                if (isNonEmptyBlacklist) {
                    fragment.noButtonEmptyView?.visibility = View.VISIBLE
                    fragment.recyclerManager.empty.visibility = View.GONE
                } else {
                    fragment.noButtonEmptyView?.visibility = View.GONE
                    fragment.recyclerManager.empty.visibility = View.VISIBLE
                }
            } else {
                fragment.noButtonEmptyView?.visibility = View.GONE
                fragment.recyclerManager.empty.visibility = View.GONE
            }
        }
    }
}
