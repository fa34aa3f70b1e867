/*
 * Drives multi-select actions on the conversation list. Each row's isChecked flag is gathered into
 * the adapter's selectedConversations. Bulk changes (privacy, read state, pin, mute, blacklist,
 * archive, delete) are then applied to that set and written through DataSource. The handled flag
 * links each action to dealWithFunction: actions that finish at once set it true so
 * dealWithFunction leaves selection mode, while dialog-based actions keep it false until the user
 * confirms. Every action reads selectedConversations, so selectItem, selectAll or prepareSelection
 * must fill it first, and a host activity implementing ConversationMultiSelectorCallback is told
 * to show or hide its multi-select UI.
 */
package xyz.fenvaria.messenger.fragment.conversation

import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import analytics.Analytics

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager.TabCategory
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * 多选
 */
class ConversationMultiHelper(internal val adapter: ConversationListAdapter, internal val fragment: ConversationListFragment) {

    /**
     * Resolved on first access and then kept; if the fragment is not attached at that moment, the
     * value stays null for this helper's lifetime.
     */
    private val activity: FragmentActivity? by lazy {
        fragment.activity
    }

    /**
     * Read once at construction, so every loop and indexOf lookup below works on the list obtained
     * then.
     */
    private val conversations = adapter.conversations
    private val source = DataSource

    /**
     * True means the last action is finished and dealWithFunction should leave selection mode;
     * false means stay in it and only report the count. Internal so UnBlacklistContinuation can
     * set it.
     */
    internal var handled = false

    private var selectConversationListener: SelectConversationListener? = null

    /**
     * Rebuilds the selection from the rows' isChecked flags; unlike prepareSelection it leaves
     * handled and the adapter's item listener untouched.
     */
    fun selectItem() {
        adapter.selectedConversations.clear()
        if (conversations.size > 0) {
            for (i in 0 until conversations.size) {
                if (conversations[i].isChecked) {
                    adapter.selectedConversations.add(conversations[i])
                }
            }
        }
        // Passes true only when at least one row is checked; nothing happens if no listener was
        // set.
        selectConversationListener?.onConversationSelected(adapter.selectedConversations.size > 0)
    }

    /**
     * 全选
     */
    fun selectAll() {
        // Reset so the closing dealWithFunction reports the new count instead of leaving selection
        // mode.
        handled = false
        adapter.selectedConversations.clear()
        // Each section walks its own rows, starting where the previous section ended. Rows with
        // id -10001 or -10000 are never selected.
        var offset = 0
        // For sectionCounts of 3 and 2, the first pass covers rows 0..2 and the second rows 3..4;
        // the counts must not add up to more than conversations.size or the indexing throws.
        for (j in adapter.sectionCounts) {
            for (i in offset until offset + j.count) {
                if (conversations[i].id != -10001L && conversations[i].id != -10000L) {
                    adapter.selectedConversations.add(conversations[i])
                    conversations[i].isChecked = true
                }
            }
            offset += j.count
        }
        // Redraws every row so the new check marks show.
        adapter.notifyDataSetChanged()
        Analytics.getInstance().logEvent("CLK_SelectAllConversation", null)
        dealWithFunction()
    }

    /**
     * 全不选
     */
    fun deselectAll() {
        handled = false
        // The selection list is emptied here; the loop below only resets the rows' flags.
        adapter.selectedConversations.clear()
        var offset = 0
        for (j in adapter.sectionCounts) {
            for (i in offset until offset + j.count) {
                // Rows with these two ids keep their isChecked value as it was.
                if (conversations[i].id != -10001L && conversations[i].id != -10000L) {
                    conversations[i].isChecked = false
                }
            }
            offset += j.count
        }
        adapter.notifyDataSetChanged()
        Analytics.getInstance().logEvent("CLK_SelectAllConversation", null)
        // fromCancel=true makes the empty selection report a count of 0 rather than cancel
        // selection.
        dealWithFunction(true)
    }

    /**
     * Called after a row is checked or unchecked: rebuilds the selection, cancels selection
     * through the item listener when nothing is checked, passes the set to the multi-function
     * adapter and reports the count.
     */
    fun prepareSelection() {
        handled = false
        adapter.selectedConversations.clear()
        if (conversations.size > 0) {
            for (i in 0 until conversations.size) {
                if (conversations[i].isChecked) {
                    adapter.selectedConversations.add(conversations[i])
                }
            }
        }

        // Nothing checked, e.g. the last checked row was just unchecked.
        if (adapter.selectedConversations.size == 0 && adapter.conversationItemListener != null) {
            adapter.conversationItemListener?.onCancelSelectClick()
        }
        if (fragment.mMultipleFunctionAdapter != null) {
            fragment.mMultipleFunctionAdapter!!.setSelectedConversations(adapter.selectedConversations)
        }
        dealWithFunction()
        selectConversationListener?.onConversationClicked(adapter.selectedConversations.size)

        // Asks the activity to show its multi-select UI only when it implements the callback.
        if (activity is ConversationMultiSelectorCallback) {
            (activity as ConversationMultiSelectorCallback)
                .onShowMultiSelector(true)
        }
    }

    /**
     * Settles the UI after a selection change or an action, chosen by handled: when true it turns
     * off useSelected, cancels selection in the listener, redraws and hides the activity's
     * multi-select UI; when false it only reports to the listener.
     */
    internal fun dealWithFunction(fromCancel: Boolean = false) {
        if (handled) {
            adapter.useSelected = false
            if (adapter.conversationItemListener != null) {
                adapter.conversationItemListener?.onCancelSelectClick()
            }
            adapter.notifyDataSetChanged()
            if (activity is ConversationMultiSelectorCallback) {
                (activity as ConversationMultiSelectorCallback).onShowMultiSelector(false)
            }
        } else {
            if (adapter.conversationItemListener != null) {
                // Empty selection: after deselectAll (fromCancel) report 0; from anywhere else
                // cancel selection instead.
                if (adapter.selectedConversations.size == 0) {
                    if (fromCancel) {
                        adapter.conversationItemListener?.onItemCount(0)
                    } else {
                        adapter.conversationItemListener?.onCancelSelectClick()
                    }
                } else {
                    adapter.conversationItemListener?.onItemCount(adapter.selectedConversations.size)
                }
            }
        }
    }

    /**
     * @param isPrivate true： true 添加隐私
     *                false ： false 移除隐私
     */
    fun private(tabCategory: String, isPrivate: Boolean = true) {
        // Starts false, so calling dealWithFunction while the add dialog is still open keeps
        // selection mode.
        handled = false
        when {
            isPrivate -> {
                // Adding needs confirmation; the writes run only in the OK handler, after this
                // method has returned.
                AlertDialog.Builder(activity!!)
                    .apply {
                        setMessage(
                            activity!!.getString(R.string.tv_add_private_all, adapter.selectedConversations.size))
                    }
                    .setPositiveButton(android.R.string.ok) {
                            dialog, _ ->
                        for (conversation in adapter.selectedConversations) {
                            conversation.isPrivate = true
                            source.updateConversationSettings(activity!!, conversation)
                            // phoneNumbers holds comma-separated numbers; each part is cleaned
                            // before use, so a two-number conversation yields two entries handled
                            // one by one.
                            val phoneNumbers = conversation.phoneNumbers!!.split(",").map {
                                PhoneNumbersUtils.clearFormatting(it)
                            }
                            for (phoneNumber in phoneNumbers) {
                                // A number already in the private list gives a toast instead of a
                                // second insert.
                                if (PrivateUtils.isPrivateNumber(activity!!, phoneNumber)) {
                                    ToastUtils.makeToast(
                                        activity, activity!!.getString(R.string.already_private_contact)
                                    )
                                } else {
                                    val private = Private()
                                    private.phoneNumber = phoneNumber
                                    source.insertPrivate(activity!!, private)
                                }
                            }
                        }
                        // Set only after all writes, so the dealWithFunction below leaves
                        // selection mode.
                        handled = true
                        fragment.recyclerManager.loadConversations()
                        (activity as MessengerActivity).showSetPasswordDialog()
                        dealWithFunction()
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> {
                // Removing runs at once, with no dialog.
                for (conversation in adapter.selectedConversations) {
                    conversation.isPrivate = false
                    source.updateConversationSettings(activity!!, conversation)
                    val phoneNumbers = conversation.phoneNumbers!!.split(",").map {
                        PhoneNumbersUtils.clearFormatting(it)
                    }
                    for (phoneNumber in phoneNumbers) {
                        // Deletes the private entry for each cleaned number of the conversation.
                        source.deletePrivateByPhoneNumbers(activity!!, phoneNumber)
                    }
                }
                handled = true
                fragment.recyclerManager.loadConversations()
                if (activity is MessengerActivity) {
                    (activity as MessengerActivity).showSetPasswordDialog()
                }
                dealWithFunction()
            }
        }
        // Runs right after the branch; on the add path this happens while the dialog is still open
        // and handled is still false.
        dealWithFunction()
    }

    /**
     * Returns early if the activity is gone; otherwise UnBlacklistCoroutine runs on the IO
     * dispatcher within the fragment's lifecycle scope, so it is cancelled when that scope ends.
     */
    fun unBlacklist() {
        Analytics.getInstance().logEvent("CLK_BlacklistUnblock", null)

        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }

        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = UnBlacklistCoroutine(activity!!, this@ConversationMultiHelper)
        )
    }

    /**
     * 已读 or 未读
     */
    fun maskAsRead(tabCategory: TabCategory) {
        handled = true
        // read is true only when every selected conversation is already read.
        val read = !(adapter.selectedConversations.firstOrNull {
            !it.read
        } != null)

        for (conversation in adapter.selectedConversations) {
            // Each gets the opposite of read: one unread among three makes read false, so all
            // three become read, while an all-read selection becomes all unread.
            conversation.read = !read
            source.updateConversationSettings(activity!!, conversation, true)
        }

        // Reloads the list from the data source after all writes.
        fragment.recyclerManager.loadConversations()

        Analytics.getInstance().logEvent("CLK_MarkUnread", null)
        dealWithFunction()
    }

    /**
     * 置顶
     */
    fun pin() {
        Analytics.getInstance().logEventWithParam("scene", "conversation_list_long_press", "CLK_PinConversation")
        handled = true
        for (conversation in adapter.selectedConversations) {
            // Flips each conversation on its own, so in a mixed selection pinned rows become
            // unpinned and unpinned rows become pinned.
            conversation.pinned = !conversation.pinned
            source.updateConversationSettings(activity!!, conversation)
        }
        fragment.recyclerManager.loadConversations()

        Analytics.getInstance().logEvent("CLK_PinnedConversation", null)
        dealWithFunction()
    }

    fun archive() {
        Analytics.getInstance().logEventWithParam("scene", "conversation_list_long_press", "CLK_Archive")
        handled = true
        for (conversation in adapter.selectedConversations) {
            // archiveItem is given the list index plus one, e.g. index 4 becomes 5.
            adapter.archiveItem(conversations.indexOf(conversation) + 1)
            Log.d("ConversationMultiHelper", "archive: ${conversations.indexOf(conversation)}")
        }
        // Called once after all items are handled, before the full redraw.
        adapter.dataProvider.deleteAllNativeAdsItemAndReInsert()
        adapter.notifyDataSetChanged()
        dealWithFunction()
    }

    /**
     * 黑名单
     */
    fun blacklist() {
        Analytics.getInstance().logEventWithParam("scene", "conversation_list_long_press", "ACT_ShowBlacklistConfirm")
        // Kept false until OK, so the dealWithFunction at the end only reports the count.
        handled = false
        AlertDialog.Builder(activity!!)
            .apply {
                setMessage(activity!!.getString(R.string.tv_add_blacklist_all))
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                Analytics.getInstance().logEventWithParam("scene", "conversation_list_long_press", "CLK_OKBlacklistConfirm")
                for (conversation in adapter.selectedConversations) {
                    val blacklist = Blacklist()
                    val phoneNumbers = conversation.phoneNumbers!!.split(",").map {
                        PhoneNumbersUtils.clearFormatting(it)
                    }
                    // Only the first cleaned number of each conversation goes into the blacklist
                    // row.
                    blacklist.phoneNumber = phoneNumbers.firstOrNull() ?: ""
                    source.insertBlacklist(activity!!, blacklist)
                    // The conversation itself is also flagged blocked and saved, apart from the
                    // blacklist row.
                    conversation.blocked = true
                    source.updateConversationSettings(activity!!, conversation)
                }
                handled = true
                // Here dealWithFunction runs before the reload, while the other actions reload
                // first.
                dealWithFunction()
                fragment.recyclerManager.loadConversations()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                Analytics.getInstance().logEventWithParam("scene", "conversation_list_long_press", "CLK_CancelBlacklistConfirm")
            }
            .show()
        // Runs as soon as the dialog opens, with handled false.
        dealWithFunction()
    }

    /**
     * 静音
     */
    fun mute(tabCategory: TabCategory) {
        handled = true
        // mute becomes true if any selected conversation is unmuted, e.g. two muted and one
        // unmuted all end up muted; only an all-muted selection is unmuted.
        var mute = false
        for (conversation in adapter.selectedConversations) {
            if (!conversation.mute) {
                mute = true
                break
            }
        }

        for (conversation in adapter.selectedConversations) {
            conversation.mute = mute
            source.updateConversationSettings(activity!!, conversation)
        }

        fragment.recyclerManager.loadConversations()
        Analytics.getInstance().logEvent("CLK_SilentConversation", null)
        dealWithFunction()
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setSelectedListener(listener: SelectConversationListener) {
        selectConversationListener = listener
    }

    /**
     * Checked with an is test before each use, so an activity that does not implement it is
     * skipped.
     */
    interface ConversationMultiSelectorCallback {
        fun onShowMultiSelector(show: Boolean)
    }

    fun delete(tabCategory: TabCategory) {
        handled = true
        for (conversation in adapter.selectedConversations) {
            // As in archive, each item's list index plus one is passed to deleteItem before one
            // redraw.
            adapter.deleteItem(conversations.indexOf(conversation) + 1)
        }
        adapter.dataProvider.deleteAllNativeAdsItemAndReInsert()
        adapter.notifyDataSetChanged()
        dealWithFunction()
    }


}
