package com.welvelix.ui.activity

import android.view.View
import androidx.core.os.bundleOf
import app.mediainput.MarkUnreadCompleteFragment
import com.welvelix.ui.adapter.ConversationAdapter
import com.welvelix.ui.adapter.MarkUnreadMessageAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import xyz.fenvaria.messenger.databinding.ActivityMarkUnreadMessageBinding
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.NotificationUtils

/**
 * Marks every listed conversation read, takes the first [dismissMaskDisplayCount] rows out one by
 * one and the rest at once, then shows MarkUnreadCompleteFragment with [clickCount]. Runs on the
 * activity's main-thread scope; the store is written on IO.
 */
class MarkAllUnreadTask(
    private val dismissMaskDisplayCount: Int,
    private val adapter: MarkUnreadMessageAdapter,
    private val binding: ActivityMarkUnreadMessageBinding,
    private val activity: MarkUnreadMessageActivity,
    private val clickCount: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val conversations = adapter.items.mapNotNull { (it as? ConversationAdapter.ConversationItem)?.data?.conversation }
        withContext(Dispatchers.IO) {
            for (conversation in conversations) {
                conversation.read = true
                DataSource.updateConversationSettings(activity, conversation)
            }
            NotificationUtils.refreshNotifications(activity)
        }
        activity.markingInProgress.set(false)

        repeat(dismissMaskDisplayCount) {
            if (adapter.items.isEmpty()) return@repeat
            adapter.items.removeAt(0)
            adapter.notifyItemRemoved(0)
            delay(ROW_DISMISS_DELAY_MS)
        }
        adapter.items.clear()
        adapter.notifyDataSetChanged()

        if (activity.isFinishing || activity.isDestroyed) return
        binding.flMarkUnreadMessageMask.visibility = View.GONE
        binding.tvMarkUnreadMessageClean.visibility = View.GONE
        val fragment = MarkUnreadCompleteFragment().apply {
            arguments = bundleOf("unread_message_count" to clickCount)
        }
        activity.supportFragmentManager.beginTransaction()
            .replace(binding.fcvMarkUnreadMessageContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    private companion object {
        const val ROW_DISMISS_DELAY_MS = 120L
    }
}
