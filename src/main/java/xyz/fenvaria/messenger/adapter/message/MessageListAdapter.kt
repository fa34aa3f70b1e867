/*
 * Shows a conversation's messages as bubble rows and keeps three views of them in step: the list
 * itself, a cursor copy that the multi-select helper reads, and a lock map by id. Assigning
 * messages rebuilds both the cursor and the lock map. Selection is held as a map from id to
 * checked, which the helper turns into the selected list. Each row's layout depends on its message
 * type and on the bubble style read when the row is created.
 */
package xyz.fenvaria.messenger.adapter.message

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.message.common.model.ConversationBubbleBackgroundInfo
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MMSPreviewActivity
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme

/**
 * The messages of a conversation, oldest first, in the bubble style the user chose. A long press
 * starts select mode with that message checked; in select mode a tap checks or unchecks a message.
 * The checked ids are kept in the selected map, and [multiHelper] gathers them into the selected
 * messages; [conversationItemListener] hears the count, or a cancel when none is left.
 */
class MessageListAdapter(messages: List<Message>) : RecyclerView.Adapter<MessageViewHolder>() {

    /** The rows shown; setting them refreshes [dataProvider] and [lockedMap]. */
    var messages: List<Message> = messages
        set(value) {
            // The initial value never goes through this setter; the provider's constructor and the
            // init block handle the first list.
            field = value
            dataProvider.update(value)
        }

    /** The shown messages as a cursor, the form the multi-select helper walks them in. */
    val dataProvider = MessageDataProvider(messages)

    var conversationItemListener: ConversationListAdapter.ConversationItemListener? = null
    var multiHelper: MessageMultiHelper? = null

    /** The bubble style to draw new rows in: the conversation screen hands in the one its chat theme stores. */
    var bubbleTheme: () -> BubbleTheme = Settings::getBubbleTheme

    /** The bubble colours to draw rows in: the conversation screen hands in those of its chat theme. */
    var bubbleInfo: () -> ConversationBubbleBackgroundInfo? = { null }

    /** The conversation's title, whose initial a received bubble shows when its message has no sender. */
    var conversationTitle: () -> String? = { null }

    private var selectModel = false
    private val selectedMessages = ArrayList<Message>()
    /**
     * An absent entry and false both mean unchecked; only true counts as checked.
     */
    private val selectedMap = HashMap<Long, Boolean>()

    /** Whether each shown message is locked, by id. */
    val lockedMap = HashMap<Long, Boolean>()

    init {
        for (message in messages) lockedMap[message.id] = message.locked
    }

    fun getSelectedMessages(): MutableList<Message> = selectedMessages

    fun getSelectedMap(): MutableMap<Long, Boolean> = selectedMap

    fun isSelectModel() = selectModel

    /** Enters or leaves select mode; leaving it drops the selection. */
    fun setUseSelected(use: Boolean) {
        selectModel = use
        if (!use) {
            selectedMap.clear()
            selectedMessages.clear()
        }
    }

    /**
     * Checks or unchecks the message (starting select mode), has the helper gather the selection,
     * then tells the listener how many are checked.
     */
    fun toggleSelected(message: Message) {
        selectModel = true
        // An absent or false entry becomes true, and true becomes false: a first tap on message 42
        // stores true, and a second tap stores false.
        selectedMap[message.id] = selectedMap[message.id] != true
        // The helper runs before the count is read, so the count includes this toggle.
        multiHelper?.prepareSelection()
        notifyDataSetChanged()
        if (selectedMessages.isNotEmpty()) {
            conversationItemListener?.onItemCount(selectedMessages.size)
        }
    }

    /** Messages of the conversation were deleted: the rows are read again from DataSource. */
    fun onMessageDeleted(context: Context, conversationId: Long, position: Int) {
        messages = DataSource.getMessages(context, conversationId)
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size

    /**
     * The message type is used as the view type, so rows of different types never share a holder
     * and each one gets the layout chosen below.
     */
    override fun getItemViewType(position: Int) = messages[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // The style is read once per created holder, so a recycled holder keeps the style it was
        // inflated with.
        val theme = bubbleTheme()
        val layout = when (viewType) {
            Message.TYPE_INFO -> R.layout.message_info
            Message.TYPE_RECEIVED -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_received
                BubbleTheme.SQUARE -> R.layout.message_square_received
                BubbleTheme.ROUNDED -> R.layout.message_round_received
            }
            Message.TYPE_SENDING -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_sending
                BubbleTheme.SQUARE -> R.layout.message_square_sending
                BubbleTheme.ROUNDED -> R.layout.message_round_sending
            }
            Message.TYPE_ERROR -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_error
                BubbleTheme.SQUARE -> R.layout.message_square_error
                BubbleTheme.ROUNDED -> R.layout.message_round_error
            }
            Message.TYPE_DELIVERED -> when (theme) {
                BubbleTheme.CIRCLE -> R.layout.message_circle_delivered
                BubbleTheme.SQUARE -> R.layout.message_square_delivered
                BubbleTheme.ROUNDED -> R.layout.message_round_delivered
            }
            else -> when (theme) {
                // Every type not named above, including sent, gets the sent layout.
                BubbleTheme.CIRCLE -> R.layout.message_circle_sent
                BubbleTheme.SQUARE -> R.layout.message_square_sent
                BubbleTheme.ROUNDED -> R.layout.message_round_sent
            }
        }
        val holder = MessageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at tap time because holders are reused. NO_POSITION means the
            // row is gone or still pending, and the tap is then ignored.
            val position = holder.bindingAdapterPosition
            if (selectModel && position != RecyclerView.NO_POSITION) toggleSelected(messages[position])
        }
        holder.itemView.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            // Only an unchecked message is toggled, so a long press checks but never unchecks.
            // Returning true consumes the press.
            if (position != RecyclerView.NO_POSITION && selectedMap[messages[position].id] != true) {
                toggleSelected(messages[position])
            }
            true
        }
        // A picture opens the MMS preview of its message; in select mode it checks the message as its row does.
        holder.itemView.findViewById<View>(R.id.image)?.apply {
            setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (selectModel) toggleSelected(messages[position]) else MMSPreviewActivity.start(it.context, messages[position].id)
            }
            // The long press is passed on to the row, so a long press on a picture follows the
            // same rule.
            setOnLongClickListener { holder.itemView.performLongClick() }
        }
        return holder
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // The holder also gets the message before this one (null for the first row), plus the chat
        // theme's colours and title as they are at bind time.
        holder.bind(messages[position], messages.getOrNull(position - 1), bubbleInfo(), conversationTitle())
        holder.itemView.isActivated = selectModel && selectedMap[messages[position].id] == true
    }

    inner class MessageDataProvider(messages: List<Message>) {
        var messages: Cursor = toCursor(messages)
            private set

        fun update(list: List<Message>) {
            // The old cursor is closed before it is replaced, so it does not stay open.
            messages.close()
            messages = toCursor(list)
            lockedMap.clear()
            for (message in list) lockedMap[message.id] = message.locked
        }

        private fun toCursor(list: List<Message>): Cursor {
            // The column order must match the order of the values in addRow below; starred and
            // locked are stored as 1 or 0.
            val cursor = MatrixCursor(arrayOf(Message.COLUMN_ID, Message.COLUMN_CONVERSATION_ID, Message.COLUMN_TYPE,
                Message.COLUMN_DATA, Message.COLUMN_TIMESTAMP, Message.COLUMN_MIME_TYPE, Message.COLUMN_FROM,
                Message.COLUMN_STARRED, Message.COLUMN_LOCKED))
            for (m in list) {
                cursor.addRow(arrayOf<Any?>(m.id, m.conversationId, m.type, m.data, m.timestamp, m.mimeType, m.from,
                    if (m.starred) 1 else 0, if (m.locked) 1 else 0))
            }
            return cursor
        }
    }
}
