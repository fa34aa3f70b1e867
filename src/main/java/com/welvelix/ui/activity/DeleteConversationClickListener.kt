/*
 * Deletes a conversation when a dialog button is clicked. The delete runs on the IO dispatcher in
 * the activity's lifecycle scope. Then, on the main thread, it removes the open message list
 * fragment and drops the matching adapter rows. It also swaps the placeholder and clean views.
 */
package com.welvelix.ui.activity

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welvelix.ui.adapter.ConversationAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource

class DeleteConversationClickListener(private val activity: MarkUnreadMessageActivity, private val conversationId: Long) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored, so every button wired to this listener deletes.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            DataSource.deleteConversation(activity, conversationId)
            withContext(Dispatchers.Main) {
                // The deletion has already happened, so this check only skips the UI updates.
                if (activity.isFinishing || activity.isDestroyed) return@withContext
                (activity.supportFragmentManager.findFragmentByTag("MessageListFragment") as? MessageListFragment)?.let { fragment ->
                    if (fragment.isAdded && !fragment.isStateSaved) {
                        // Committing after the state is saved would throw, so the fragment stays
                        // in that case.
                        activity.supportFragmentManager.beginTransaction()
                            .remove(fragment)
                            .commit()
                    }
                }
                // Drop every adapter item that belongs to the deleted conversation
                val empty = (activity.binding.rvMarkUnreadMessage.adapter as? ConversationAdapter)?.let { adapter ->
                    val targetId = conversationId
                    // Matches are collected first and removed afterwards, rather than removed
                    // while iterating.
                    val items = mutableListOf<ConversationAdapter.ConversationItem>()
                    adapter.items.forEach { if ((it as ConversationAdapter.ConversationItem).data.conversation.id == targetId) items.add(it) }
                    adapter.items.removeAll(items)
                    adapter.notifyDataSetChanged()
                    adapter.items.isEmpty()
                } ?: false
                // For example, deleting the only conversation leaves zero items, so the
                // placeholder shows; without a ConversationAdapter, empty stays false.
                activity.binding.llMarkUnreadMessagePlaceholder.visibility = if (empty) View.VISIBLE else View.GONE
                activity.binding.tvMarkUnreadMessageClean.visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
    }
}
