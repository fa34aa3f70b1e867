/*
 * Reads every message of the fragment's conversation into the message list. The adapter is created
 * on the first load, and later loads only replace its data. The adapter gets lambdas instead of
 * values for bubble style, bubble info and title, so it reads the fragment's current background
 * and title each time it needs them. After each load the list scrolls to the message to open when
 * it is present, else to the last message.
 */
package xyz.fenvaria.messenger.fragment.message.load

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.message.MessageListAdapter
import xyz.fenvaria.messenger.adapter.message.MessageMultiHelper
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme

/** Loads the conversation's messages from DataSource into the message list, scrolled to the newest. */
class MessageListLoader(private val fragment: MessageListFragment) {

    /**
     * Looked up once, on first use, with rootView asserted to be set by then.
     */
    val messageList: RecyclerView by lazy { fragment.rootView!!.findViewById<RecyclerView>(R.id.message_list) }
    var adapter: MessageListAdapter? = null

    fun initRecycler() {
        // An existing manager is kept, so a second call does not replace it or its state.
        if (messageList.layoutManager == null) {
            // stackFromEnd makes a short list sit at the bottom of its area.
            messageList.layoutManager = LinearLayoutManager(fragment.activity).apply { stackFromEnd = true }
        }
    }

    fun loadMessages() {
        val context = fragment.context ?: return
        val messages = DataSource.getMessages(context, fragment.argManager.conversationId)
        val current = adapter
        if (current == null) {
            adapter = MessageListAdapter(messages).also {
                it.multiHelper = MessageMultiHelper(it, fragment)
                it.conversationItemListener = fragment.selectListener
                it.bubbleTheme = { BubbleTheme.fromValue(fragment.mCurrentBackgroundInfo?.conversationBubbleBackgroundInfo?.bubbleType) }
                it.bubbleInfo = { fragment.mCurrentBackgroundInfo?.conversationBubbleBackgroundInfo }
                it.conversationTitle = { fragment.argManager.title }
            }
            messageList.adapter = adapter
        } else {
            current.messages = messages
            current.notifyDataSetChanged()
        }
        // Example: with ids [10, 11, 12] and messageToOpen 11, position 1 is shown; with no match
        // the list goes to position 2, the last; an empty list does not scroll.
        val toOpen = messages.indexOfFirst { it.id == fragment.argManager.messageToOpen }
        if (toOpen != -1) {
            messageList.scrollToPosition(toOpen)
        } else if (messages.isNotEmpty()) {
            messageList.scrollToPosition(messages.size - 1)
        }
    }
}
