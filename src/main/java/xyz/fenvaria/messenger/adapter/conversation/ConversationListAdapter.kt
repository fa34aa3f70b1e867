/*
 * Backs the conversation list with a single list that it refills in place, and keeps select-mode
 * state alongside it: a checked flag on each Conversation, plus a list of the checked ones rebuilt
 * from those flags. A tap goes to selection first, then to forwarding if a forward listener is
 * set, and otherwise to opening the conversation. The archive and delete calls change storage
 * through DataSource and drop the row from the list.
 */
package xyz.fenvaria.messenger.adapter.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.fragment.conversation.ConversationMultiHelper
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.SectionType
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener

/**
 * The conversation list's rows; a tap on a row hands its conversation to [onConversationClick].
 * A long press starts select mode with that row checked; in select mode a tap checks or unchecks
 * a row, the checked conversations are kept in [selectedConversations] and
 * [conversationItemListener] hears the count, or a cancel when none is left.
 */
class ConversationListAdapter : RecyclerView.Adapter<ConversationViewHolder>() {
    /**
     * The rows shown. Each load refills this same list, so the multi-select helper, which holds
     * it, always sees the rows on screen.
     */
    val conversations = ArrayList<Conversation>()
    var onConversationClick: ((Conversation) -> Unit)? = null
    /**
     * This changes only through setSelectModel, useSelected or toggleSelected. It decides what a
     * tap does and whether checked rows are drawn as activated.
     */
    var selectModel = false
        private set
    val selectedConversations = ArrayList<Conversation>()
    var conversationItemListener: ConversationItemListener? = null
    var multiHelper: ConversationMultiHelper? = null

    /**
     * When set, a tap on a row (outside select mode) picks its conversation to forward to instead
     * of opening it.
     */
    private var messageForwardClickedListener: MessageForwardClickedListener? = null

    fun setMessageForwardClickedListener(listener: MessageForwardClickedListener?) {
        messageForwardClickedListener = listener
    }

    /**
     * Select mode, as the multi-select helper turns it off.
     */
    var useSelected: Boolean
        get() = selectModel
        set(value) = setSelectModel(value)

    /**
     * The list is not split into sections: one section holds every row.
     */
    val sectionCounts: List<SectionType>
        get() = listOf(SectionType(conversations.size))

    /**
     * This list has no native ad rows; the helper's calls to rebuild them come back here.
     */
    val dataProvider: ConversationListAdapter
        get() = this

    fun setConversations(list: List<Conversation>) {
        conversations.clear()
        conversations.addAll(list)
        if (selectModel) {
            // Only selections that are still checked and still present in the new rows are kept:
            // for example, three checked rows of which one is gone after the reload leave two.
            // Outside select mode the selection is always empty already.
            selectedConversations.retainAll { it.isChecked && conversations.contains(it) }
        }
        notifyDataSetChanged()
    }

    /**
     * Enters or leaves select mode; leaving it drops the selection.
     */
    fun setSelectModel(select: Boolean) {
        selectModel = select
        if (!select) {
            selectedConversations.clear()
            for (conversation in conversations) {
                // The checked flag lives on the Conversation objects, so it must be reset here or
                // the rows would come back checked in the next select mode.
                conversation.isChecked = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Checks or unchecks the conversation (starting select mode), then tells the listener how
     * many are checked, or cancels when none is.
     */
    fun toggleSelected(conversation: Conversation) {
        selectModel = true
        conversation.isChecked = !conversation.isChecked
        selectedConversations.clear()
        // The list is rebuilt from the flags rather than added to or removed from, so it follows
        // row order, not tap order. Checking rows A and then C, then unchecking A, leaves [C] and
        // reports 1; unchecking C then reports a cancel.
        conversations.filterTo(selectedConversations) { it.isChecked }
        notifyDataSetChanged()
        if (selectedConversations.isEmpty()) {
            conversationItemListener?.onCancelSelectClick()
        } else {
            conversationItemListener?.onItemCount(selectedConversations.size)
        }
    }

    /**
     * Archives the conversation of a row, counted from 1 (list index + 1), and takes it out.
     */
    fun archiveItem(position: Int) {
        // A position of 0, or one past the last row, matches no conversation, and the call does
        // nothing.
        val conversation = conversations.getOrNull(position - 1) ?: return
        DataSource.archiveConversation(AppContextHolder.appContext, conversation.id)
        conversations.remove(conversation)
    }

    /**
     * Deletes the conversation of a row, counted from 1 (list index + 1), and takes it out.
     */
    fun deleteItem(position: Int) {
        // The bounds are the same as in archiveItem: a position of 0 or past the end does nothing.
        val conversation = conversations.getOrNull(position - 1) ?: return
        DataSource.deleteConversation(AppContextHolder.appContext, conversation.id)
        conversations.remove(conversation)
    }

    /**
     * The list holds no native ad rows, so there are none to take out and put back.
     */
    fun deleteAllNativeAdsItemAndReInsert() {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_list_item, parent, false)
        val holder = ConversationViewHolder(view)
        view.setOnClickListener {
            holder.conversation?.let {
                // The listener is copied to a local so that the null check and the call see the
                // same listener.
                val forwardListener = messageForwardClickedListener
                when {
                    selectModel -> toggleSelected(it)
                    forwardListener != null -> forwardListener.forwardClicked(it)
                    else -> onConversationClick?.invoke(it)
                }
            }
        }
        view.setOnLongClickListener {
            // A long press only ever checks, so a row that is already checked stays checked.
            // Returning true consumes the press so that no tap follows.
            holder.conversation?.let { if (!it.isChecked) toggleSelected(it) }
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val conversation = conversations[position]
        holder.bind(conversation)
        // A checked flag left over outside select mode is not drawn.
        holder.itemView.isActivated = selectModel && conversation.isChecked
    }

    override fun getItemCount(): Int = conversations.size

    /**
     * Hears the selection of select mode: how many rows are checked, or that it was cancelled.
     */
    interface ConversationItemListener {
        fun onItemCount(count: Int)
        fun onCancelSelectClick()
    }
}
