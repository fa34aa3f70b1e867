/*
 * Hosts the conversation screen and wires up a set of helpers. Each helper is created lazily with
 * this fragment and reaches back into it for the root view, the conversation id and the other
 * helpers. onCreateView inflates the layout, and onViewCreated then finds the input list and runs
 * initContent. initContent builds the function bar, send bar, attach panel and message list, and
 * loads the messages and the draft only when a conversation id is set. The chosen background goes
 * into mCurrentBackgroundInfo, which the message adapter reads on demand for its bubble style. The
 * fragment listens on EventBus from the end of initContent until onDestroyView, and it saves the
 * draft on every pause.
 */
package xyz.fenvaria.messenger.fragment.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.ConversationBackgroundHelper
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import events.ConversationBackgroundEvent
import events.ConversationListUpdateEvent
import events.ConversationUpdateEvent
import events.TitleUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.conversation.MultipleFunctionAdapter
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentListener
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentManager
import xyz.fenvaria.messenger.fragment.message.load.MessageListLoader
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerDeferred
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager
import xyz.fenvaria.messenger.model.MultipleFunctionModel
import xyz.fenvaria.messenger.model.MultipleFunctionType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * The conversation screen: the messages of the conversation from DataSource and the send bar. The
 * typed text is kept as the conversation's draft when the screen is left and restored on return.
 */
open class MessageListFragment : Fragment() {

    /**
     * Each helper is built on first use, and most of them read rootView, so they are meant to run
     * after onCreateView has set it; messageLoader's list lookup asserts the root is there.
     */
    val argManager by lazy { MessageInstanceManager(this) }
    val messageLoader by lazy { MessageListLoader(this) }
    val sendManager by lazy { SendMessageManager(this) }
    val draftManager by lazy { DraftManager(this) }
    val attachListener by lazy { AttachmentListener(this) }
    val attachInitializer by lazy { AttachmentInitializer(this) }
    val attachManager by lazy { AttachmentManager(this) }
    val nonDeferredInitializer by lazy { ViewInitializerNonDeferred(this) }
    val deferredInitializer by lazy { ViewInitializerDeferred(this) }
    val notificationManager by lazy { MessageListNotificationManager(this) }

    /** Whether the chosen recipients make one group conversation (set by the compose screen). */
    private var groupConversation = false

    /**
     * Set by onCreateView and read by almost every helper; while it is null, most helper methods
     * return early.
     */
    var rootView: View? = null
    var inputRecycler: RecyclerView? = null
    val newCreateConversations: MutableList<Conversation> = ArrayList()

    /** The chat background drawn behind the messages: the conversation's own, else the global one. */
    var mCurrentBackgroundInfo: ConversationTopicBackgroundInfo? = null

    /** The function bar of select mode (star, delete, forward, copy, more: the message's details), hidden until messages are selected. */
    var mFunRecyclerView: RecyclerView? = null
    var mMultipleFunctionAdapter: MultipleFunctionAdapter? = null

    /** Hears the message list's selection: the function bar shows while messages are selected. */
    val selectListener = object : ConversationListAdapter.ConversationItemListener {
        // The count itself is never inspected, so any report shows the bar; the bar is hidden
        // again only through onCancelSelectClick.
        override fun onItemCount(count: Int) {
            mFunRecyclerView?.visibility = View.VISIBLE
        }

        // Leaving select mode turns off the adapter's selection flag and redraws every row so none
        // stays drawn as selected, then hides the bar.
        override fun onCancelSelectClick() {
            messageLoader.adapter?.setUseSelected(false)
            messageLoader.adapter?.notifyDataSetChanged()
            mFunRecyclerView?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_message, container, false)
        return rootView
    }

    /**
     * Input view first, then content; both rely on rootView, which onCreateView has already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInputView()
        initContent()
    }

    open fun initInputView() {
        inputRecycler = rootView?.findViewById(R.id.input_message_list)
    }

    /**
     * The send bar, attach panel and recycler are set up even without a conversation; the messages
     * and the draft wait for an id, which ViewInitializerDeferred can supply later.
     */
    open fun initContent() {
        initFunRecyclerView()
        sendManager.initSendbar()
        attachInitializer.initAttachHolder()
        messageLoader.initRecycler()
        // -1 means no conversation has been chosen yet.
        if (argManager.conversationId != -1L) {
            messageLoader.loadMessages()
            draftManager.applyDrafts()
        }
        updateConversationBackground()
        // Registering last means events arrive only once the views they touch exist; the
        // isRegistered check in onDestroyView pairs with this.
        EventBus.getDefault().register(this)
    }

    /**
     * Empty hook that subclasses override.
     */
    open fun initMenuItem(item: MenuItem) {
    }

    fun getConversationId(): Long = argManager.conversationId

    /** The function bar's buttons act on the selected messages through the list's multi-select helper. */
    fun initFunRecyclerView() {
        // Without the bar in the layout nothing is set up and mFunRecyclerView stays null, which
        // the select listener's safe calls tolerate.
        val list = rootView?.findViewById<RecyclerView>(R.id.rv_fun_list) ?: return
        val functions = MultipleFunctionAdapter(MultipleFunctionType.Message)
        functions.setData(MultipleFunctionModel.getMessageFunctions())
        // The helper is looked up when the button is clicked, so an adapter created after this
        // setup is still used; with no adapter yet, a click does nothing.
        functions.setClickListener { model, _, _ ->
            val helper = messageLoader.adapter?.multiHelper
            when (model) {
                MultipleFunctionModel.Star -> helper?.star()
                MultipleFunctionModel.Delete -> helper?.delete()
                MultipleFunctionModel.Forward -> helper?.forward()
                MultipleFunctionModel.Copy -> helper?.copy()
                MultipleFunctionModel.Lock -> helper?.lock()
                MultipleFunctionModel.More -> helper?.viewDetail()
                else -> {}
            }
        }
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = functions
        list.visibility = View.GONE
        mFunRecyclerView = list
        mMultipleFunctionAdapter = functions
    }

    /** Back first leaves select mode; false when there was nothing here to undo. */
    open fun onBackPressed(): Boolean {
        // "== true" treats a missing adapter as not being in select mode.
        if (messageLoader.adapter?.isSelectModel() == true) {
            selectListener.onCancelSelectClick()
            return true
        }
        return false
    }

    fun loadMessages() {
        messageLoader.loadMessages()
    }

    fun setGroupConversation(group: Boolean) {
        groupConversation = group
    }

    fun isGroupConversation(): Boolean = groupConversation

    /**
     * Replaces the cached conversation that the background and title code read; with null,
     * updateConversationBackground fetches the conversation by id instead.
     */
    fun setCurrentConversation(conversation: Conversation?) {
        argManager.data = conversation
    }

    /** Removes a conversation the compose screen created when nothing but the placeholder was written to it. */
    fun deleteEmptyConversationIfNeed(conversationId: Long) {
        // all returns true on an empty list, so a conversation with zero messages is deleted too,
        // while one with a single text message among info rows is kept.
        val context = context ?: return
        if (DataSource.getMessages(context, conversationId).all { it.type == Message.TYPE_INFO }) {
            DataSource.deleteConversation(context, conversationId)
        }
    }

    /** Loads the saved background of the conversation (the global one when it has none, or none is chosen yet). */
    fun updateConversationBackground(isStart: Boolean = true) {
        val context = context ?: return
        // The cached conversation wins over a fresh read. With neither (id -1, or no such row),
        // and also when the topic loader returns null, the elvis below falls back to the global
        // background.
        val conversation = argManager.data ?: DataSource.getConversation(context, getConversationId())
        mCurrentBackgroundInfo = conversation?.let { ConversationBackgroundHelper.loadTopicBackgroundInfo(context, it) }
            ?: ConversationBackgroundHelper.loadGlobalBackgroundInfo(context)
        // The rows are drawn in the bubble style they were made in: a later change makes them again.
        if (!isStart) messageLoader.adapter?.let { messageLoader.messageList.adapter = it }
        // Without a conversation the background is applied right here; otherwise the coroutine
        // class does the work, and isStart is passed on to it.
        if (conversation == null) {
            updateBackgroundUI(context, mCurrentBackgroundInfo!!, isGroupConversation())
        } else {
            UpdateConversationBackgroundCoroutine(this, context, conversation, isStart).run()
        }
    }

    fun updateBackgroundUI(context: Context, backgroundInfo: ConversationTopicBackgroundInfo, isGroup: Boolean) {
        val backgroundView = rootView?.findViewById<AppCompatImageView>(R.id.iv_conversation_background)
        backgroundView?.setImageDrawable(null)
        ConversationBackgroundHelper.applyBackground(context, backgroundView, backgroundInfo)
    }

    /** A background saved in the settings, or the compose screen going back to no recipients. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversationBackground(event: ConversationBackgroundEvent) {
        // false makes the method set the adapter again, so the rows are rebuilt in the new bubble
        // style.
        updateConversationBackground(false)
    }

    /** The conversation renamed on its information page: the toolbar shows the new name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTitle(event: TitleUpdateEvent) {
        // Events for other conversations are ignored. The new name goes into both the cached
        // conversation and the arguments, then the toolbar is redrawn without raising the
        // keyboard.
        if (event.conversationId != getConversationId()) return
        argManager.data?.title = event.newName
        arguments?.putString(MessageInstanceManager.ARG_TITLE, event.newName)
        nonDeferredInitializer.initToolbar(false)
    }

    /** A setting of the conversation changed on another screen (blocked, encryption): its copy here is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversationEvent(event: ConversationUpdateEvent) {
        val context = context ?: return
        // With no conversation yet (-1) nothing is read; a lookup that finds nothing leaves the
        // cache null.
        if (getConversationId() != -1L) setCurrentConversation(DataSource.getConversation(context, getConversationId()))
    }

    /**
     * The screen is left, whichever way (finishPage calls this before finish(), and the framework
     * again as the activity goes): the main list is read again once, so it shows the conversation
     * as it now stands.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Since this can run twice for one screen, the registration check limits the unregister
        // and the list-update post to the first run.
        if (!EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(ConversationListUpdateEvent())
    }

    override fun onPause() {
        super.onPause()
        // The draft is stored on each pause, so it is written even when the screen is only covered
        // and not left.
        draftManager.createDrafts()
    }
}
