package com.welvelix.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import com.welvelix.ui.adapter.ConversationAdapter
import com.welvelix.ui.adapter.MarkUnreadMessageAdapter
import config.ConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.databinding.ActivityMarkUnreadMessageBinding
import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * The drawer's "Unread" page: lists the unread conversations (not private, archived or blocked)
 * and marks them all read at once, then shows MarkUnreadCompleteFragment, whose animation ends by
 * going back to the main page.
 */
class MarkUnreadMessageActivity : BaseAppActivity() {

    val binding by lazy {
        ActivityMarkUnreadMessageBinding.inflate(layoutInflater)
    }

    /** True from the "mark all" click until MarkAllUnreadTask has stored the read state. */
    val markingInProgress = AtomicBoolean(false)

    override val topBar: View?
        get() = binding.llMarkUnreadMessageTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.ivMarkUnreadMessageBack.setOnClickListener { finish() }
        binding.tvMarkUnreadMessageClean.setOnClickListener { markMessages() }
        // The mask swallows touches on the list while the rows are being marked.
        binding.flMarkUnreadMessageMask.setOnClickListener { }
        binding.rvMarkUnreadMessage.layoutManager = LinearLayoutManager(this)

        loadConversations()
    }

    private fun loadConversations() {
        lifecycleScope.launch(Dispatchers.IO) {
            val items = DataSource.getUnreadNonPrivateConversationsAsList(this@MarkUnreadMessageActivity)
                .map { conversation ->
                    val unreadCount = DataSource.getMessages(this@MarkUnreadMessageActivity, conversation.id)
                        .count { !it.read }
                    ConversationAdapter.ConversationItem(ConversationAdapter.ConversationData(conversation, unreadCount))
                }
            withContext(Dispatchers.Main) {
                if (isFinishing || isDestroyed) return@withContext
                binding.rvMarkUnreadMessage.adapter = MarkUnreadMessageAdapter(items.toMutableList(), null)
                val empty = items.isEmpty()
                binding.llMarkUnreadMessagePlaceholder.visibility = if (empty) View.VISIBLE else View.GONE
                binding.tvMarkUnreadMessageClean.visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * "Mark all as read": covers the list with the mask and hands the listed conversations to
     * MarkAllUnreadTask, which animates out at most the first five rows.
     */
    fun markMessages() {
        Analytics.getInstance().sendEvent("CLK_UnreadPageMarkAll", null)
        binding.flMarkUnreadMessageMask.visibility = View.VISIBLE
        val adapter = binding.rvMarkUnreadMessage.adapter as? MarkUnreadMessageAdapter ?: return
        markingInProgress.set(true)
        val clickCount = adapter.itemCount
        val dismissMaskDisplayCount = Math.min(clickCount, 5)
        lifecycleScope.launch(
            block = MarkAllUnreadTask(dismissMaskDisplayCount, adapter, binding, this, clickCount, null)
        )
    }

    /** Leaves for the main page, which is brought to the front rather than opened again. */
    fun navigateToMain() {
        if (isFinishing || isDestroyed) return
        val intent = Intent(this, ConfigHolder.coreConfig.callback.getMainPageClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
