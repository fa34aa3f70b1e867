/*
 * Lists conversations read from DataSource: a background thread reads them and the UI thread hands
 * them to the adapter. The inner RecyclerManager owns the adapter, the folder tabs and the chosen
 * folder, and conversationsToShow reads that folder to decide which list to load. Selecting rows
 * drives a horizontal function bar, and its actions go through the adapter's multi-select helper.
 * EventBus events reload the list, the tabs or the top bars. The view must exist before
 * RecyclerManager.setupViews runs, and the tabs must exist before they are shown; onCreateView
 * keeps that order.
 */
package xyz.fenvaria.messenger.fragment.conversation

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.ConversationTitleEvent
import events.ConversationUpdateEvent
import events.FolderTabEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.conversation.MultipleFunctionAdapter
import xyz.fenvaria.messenger.model.MultipleFunctionType
import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager.TabCategory
import xyz.fenvaria.messenger.model.MultipleFunctionModel
import xyz.fenvaria.messenger.adapter.conversation.ConversationTabAdapter
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.fragment.ArchivedConversationListFragment
import xyz.fenvaria.messenger.fragment.BaseAppFragment
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment
import xyz.fenvaria.messenger.fragment.SelectConversationFragment
import xyz.fenvaria.messenger.fragment.folderManager.CreateFolderNameDialog
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.event.CarBluetoothConnectedStateChangeEvent
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper
import xyz.fenvaria.messenger.utils.FixedScrollLinearLayoutManager

/**
 * A list of conversations from DataSource (title and last message), with an empty view and, on the
 * main page, the folder tabs. The main page shows the unarchived conversations (or the chosen
 * folder's); the archive and private screens are subclasses that show their own DataSource list.
 * As an app fragment, subclasses with a top bar of their own get it coloured.
 */
open class ConversationListFragment : BaseAppFragment() {

    /**
     * Snackbars opened from this list, so that they can be dismissed together.
     */
    val swipeHelper = SwipeHelper()
    /**
     * Created with the fragment rather than with its view, so the adapter and the chosen folder
     * survive a view being rebuilt.
     */
    val recyclerManager = RecyclerManager()

    /**
     * Null before onCreateView and after onDestroyView; setupViews and checkEmptyViewDisplay do
     * nothing while it is null.
     */
    var rootView: View? = null
    /**
     * The select-mode function bar; onItemCount shows it only while at least one row is selected.
     */
    var mFunRecyclerView: RecyclerView? = null
    var recyclerContainer: View? = null
    var mMultipleFunctionAdapter: MultipleFunctionAdapter? = null
    var vTopSetExactAlarm: View? = null
    var vTopProBar: View? = null

    /**
     * Forwards to the manager's adapter, which always exists; Java callers such as the swipe
     * callback still test it for null.
     */
    val adapter: ConversationListAdapter?
        get() = recyclerManager.adapter

    /**
     * The list's view; the layouts of these screens make it a SwipeRecyclerView.
     */
    val recyclerView: SwipeRecyclerView
        get() = recyclerManager.recyclerView as SwipeRecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView must be set before setupViews, which looks the list up in it and returns early
        // while it is null.
        rootView = inflater.inflate(R.layout.fragment_conversation_list, container, false)
        recyclerManager.setupViews()
        mFunRecyclerView = rootView?.findViewById(R.id.rv_fun_list)
        recyclerContainer = rootView?.findViewById(R.id.recycler_container)
        vTopSetExactAlarm = rootView?.findViewById(R.id.i_set_exact_alarm_top_view)
        vTopProBar = rootView?.findViewById(R.id.i_top_pro_bar)
        initFunRecyclerView()
        // This runs after setupViews because that is where tabList is found; run earlier, it would
        // return without showing the tabs.
        recyclerManager.isTabNeedVisibility(true)
        // Registered with the view (lists that make their own view register themselves).
        EventBus.getDefault().register(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is loaded only after the view exists, so that its rows and empty view have
        // somewhere to go.
        recyclerManager.loadConversations()
    }

    override fun onDestroyView() {
        // Clearing the list view makes the next loadConversations call setupViews again against
        // the new view.
        recyclerManager.recyclerView = null
        rootView = null
        // Unregistering pairs with the register in onCreateView, so no event reaches a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** A conversation was blocked or its encryption changed on its information page: the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConversationList(event: ConversationUpdateEvent) {
        recyclerManager.loadConversations()
    }

    /** The folder manager added, renamed or deleted folders: the tabs are read again, the chosen one kept unless it is gone. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFolderTab(event: FolderTabEvent) {
        val context = context ?: return
        // The chosen folder is kept only if it is still stored. With folders 5 and 7 and folder 5
        // chosen, 5 is kept; if 5 was deleted, takeIf gives null and the all tab is chosen.
        val folderId = recyclerManager.getCurrentFolderId()?.takeIf { id -> DataSource.getFoldersAsList(context).any { it.id == id } }
        recyclerManager.showFolder(folderId ?: DataSource.getAllFolderTabId())
    }

    /** A car connected or disconnected: the top bars are shown or hidden again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothStateChange(event: CarBluetoothConnectedStateChangeEvent) {
        val context = context ?: return
        // The work runs off the main thread and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { refreshTopBars(context, this@ConversationListFragment) }
    }

    /**
     * Called once the list has its adapter; a list that picks a conversation to forward to sets
     * the adapter's forward listener here.
     */
    open fun initForwardListener() {
    }

    /**
     * Items here do not expand.
     */
    fun getExpandedItem(): RecyclerView.ViewHolder? = null

    /**
     * The picture the empty view shows when the list has no conversations; none on the main list.
     */
    open fun noConversationsIcon(): Drawable? = null

    /**
     * The text the empty view shows when the list has no conversations.
     */
    open fun noConversationsText(): String = getString(R.string.no_messages_description)

    /**
     * Back first leaves select mode; false when there was nothing here to undo.
     */
    open fun onBackPressed(): Boolean {
        // The adapter is never null here, so select mode can be checked directly.
        val adapter = recyclerManager.adapter
        if (adapter.selectModel) {
            recyclerManager.onCancelSelectClick()
            return true
        }
        return false
    }

    /**
     * Told whether any conversation is selected, each time the selection changes or is cancelled;
     * subclasses keep their screen in step with it.
     */
    open fun selectedConversation(selected: Boolean) {
    }

    /**
     * Rows of this list do not expand, so there is nothing of the row to undo here; subclasses keep
     * their screen in step with the list.
     */
    open fun onConversationContracted(viewHolder: ConversationViewHolder) {
    }

    /**
     * The function bar of select mode: a horizontal row kept hidden until conversations are
     * selected.
     */
    fun initFunRecyclerView() {
        // A layout without the bar leaves the select mode with no function bar.
        val list = mFunRecyclerView ?: return
        // The host's functions (MultipleFunctionModel.getConversationFunctions) act on the
        // selected conversations through the list's multi-select helper.
        val functions = MultipleFunctionAdapter(MultipleFunctionType.Conversation)
        functions.setData(MultipleFunctionModel.getConversationFunctions(activity))
        functions.setClickListener { model, _, view ->
            val helper = adapter?.multiHelper
            // Every action is applied to the all-conversations category; Private and UnPrivate
            // take that category's name rather than the enum.
            when (model) {
                MultipleFunctionModel.Delete -> helper?.delete(TabCategory.ALL)
                MultipleFunctionModel.Mute -> helper?.mute(TabCategory.ALL)
                MultipleFunctionModel.MaskAsRead -> helper?.maskAsRead(TabCategory.ALL)
                MultipleFunctionModel.Private -> helper?.private(TabCategory.ALL.name)
                MultipleFunctionModel.UnPrivate -> helper?.private(TabCategory.ALL.name, false)
                MultipleFunctionModel.UNBLACKLIST -> helper?.unBlacklist()
                MultipleFunctionModel.More -> showMoreFunctions(view)
                else -> {}
            }
        }
        // The bar stays hidden until a selection is reported, and the adapter is kept so that
        // onItemCount can pass it the selected conversations.
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = functions
        list.visibility = View.GONE
        mMultipleFunctionAdapter = functions
    }

    /**
     * The select bar's More: pins, archives or blocks the selected conversations.
     */
    private fun showMoreFunctions(anchor: View) {
        // With no multi-select helper, no menu is shown.
        val helper = adapter?.multiHelper ?: return
        val popup = PopupMenu(anchor.context, anchor)
        popup.menuInflater.inflate(R.menu.conversation_more_functions, popup.menu)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_pin_conversation -> helper.pin()
                R.id.menu_archive_conversation -> helper.archive()
                R.id.menu_conversation_blacklist -> helper.blacklist()
            }
            // Returning true marks every item as handled, including ones that match no branch.
            true
        }
        popup.show()
    }

    /**
     * Shows the empty view, with this list's icon and text, when the list has no conversations.
     */
    open fun onUpdateEmptyViewStatus() {
        val root = rootView ?: return
        // The empty state is decided from the adapter's count, so setConversations must run before
        // this.
        val isEmpty = recyclerManager.adapter.itemCount == 0
        root.findViewById<ImageView>(R.id.iv_icon)?.let { icon ->
            val drawable = noConversationsIcon()
            icon.setImageDrawable(drawable)
            // The icon needs both an empty list and a drawable. The main list has no drawable, so
            // its icon stays hidden even when the list is empty.
            icon.visibility = if (isEmpty && drawable != null) View.VISIBLE else View.GONE
        }
        root.findViewById<TextView>(R.id.no_messages_description)?.let { text ->
            text.text = noConversationsText()
            text.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        // empty is lateinit and set in setupViews; callers reach this only through
        // checkEmptyViewDisplay, which returns while rootView is null.
        recyclerManager.empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Puts the conversations in the folder, then shows that folder's tab with them.
     */
    suspend fun createAndShowFolder(folderId: Long, conversationList: List<Conversation>) {
        val context = context ?: return
        for (conversation in conversationList) {
            DataSource.addConversationToFolder(context, conversation.id, folderId)
        }
        // The drawer's cached folders are dropped so it reloads them with the new contents.
        DrawerItemHelper.folders = null
        withContext(Dispatchers.Main) {
            recyclerManager.showFolder(folderId)
        }
    }

    /**
     * Offers the conversations that are in no folder yet, to add to the folder shown.
     */
    fun showSelectConversationsFragment() {
        val context = context ?: return
        // Launched on IO under the view lifecycle, so the list read and the dialog are cancelled
        // if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            AddConversationDialogLauncher(context, this@ConversationListFragment).invoke(this)
        }
    }

    /**
     * The list DataSource holds for this screen: the archive's and the private box's screens show
     * theirs; the main list shows the chosen folder's conversations, or all unarchived ones.
     */
    private fun conversationsToShow(context: Context): List<Conversation> {
        // Chosen by the runtime class of this fragment, and called from loadConversations'
        // background thread, so it must not touch views. Example: with folder 9 chosen on the main
        // list, folder 9's conversations are read; with none chosen, all unarchived ones are.
        return when (this) {
            is ArchivedConversationListFragment -> DataSource.getArchivedConversationsAsList(context)
            is PrivateConversationListFragment -> DataSource.getPrivateConversationsAsList(context)
            is BlacklistConversationFragment -> DataSource.getBlockedConversationsAsList(context)
            else -> {
                val folderId = recyclerManager.getCurrentFolderId()
                if (folderId != null) {
                    DataSource.getFolderConversationsAsList(context, folderId)
                } else {
                    DataSource.getUnarchivedConversationsAsList(context)
                }
            }
        }
    }

    inner class SwipeHelper {
        val snackbars = ArrayList<Snackbar>()

        fun dismissSnackbars() {
            // Each snackbar is dismissed and the list is then cleared, so a second call does
            // nothing.
            for (snackbar in snackbars) {
                snackbar.dismiss()
            }
            snackbars.clear()
        }
    }

    /**
     * Receives tab clicks and item events, and holds the state the list is loaded from: the chosen
     * folder and the adapter.
     */
    inner class RecyclerManager : ConversationTabAdapter.OnConversationTabListener,
        ConversationListAdapter.ConversationItemListener {
        val adapter = ConversationListAdapter()
        var recyclerView: RecyclerView? = null
        /**
         * Attached only to the main list, in setupViews.
         */
        val swipeCallback = ConversationSwipeHelper(this@ConversationListFragment)
        lateinit var empty: View

        private var tabList: RecyclerView? = null
        /**
         * Null means no folder, so the main list shows all unarchived conversations.
         */
        private var currentFolderId: Long? = null

        /**
         * Finds the list and its empty view in the fragment's layout and puts the rows in the list.
         */
        fun setupViews() {
            // Nothing is wired until the view exists; the method runs again from loadConversations
            // once recyclerView is found to be null.
            val root = rootView ?: return
            val list = root.findViewById<RecyclerView>(R.id.recycler_view)
            list.layoutManager = FixedScrollLinearLayoutManager(root.context)
            list.adapter = adapter
            // Rows of the main list are swiped as the settings say; the other lists' screens are not.
            if (this@ConversationListFragment.javaClass == ConversationListFragment::class.java) ItemTouchHelper(swipeCallback).attachToRecyclerView(list)
            adapter.conversationItemListener = this
            // A tap opens the conversation on the compose screen, but only while an activity is
            // attached.
            adapter.onConversationClick = { conversation ->
                activity?.let { CreateConversationActivity.startWithConversation(it, conversation.id) }
            }
            // The multi-select helper gets this fragment so that its actions can update this
            // screen.
            adapter.multiHelper = ConversationMultiHelper(adapter, this@ConversationListFragment)
            // The picker screen selects rows from the start.
            if (isPicker()) {
                adapter.setSelectModel(true)
            }
            recyclerView = list
            empty = root.findViewById(R.id.empty_view)
            empty.visibility = View.GONE
            tabList = root.findViewById(R.id.tab_recycler_view)
            // This runs after the adapter is wired, so subclasses can set the adapter's forward
            // listener.
            initForwardListener()
        }

        fun loadConversations() {
            // Context is taken up front; without it nothing is loaded.
            val context = context ?: return
            // The picker (SelectConversationFragment) loads its rows without setting up its views first.
            if (recyclerView == null) setupViews()
            // The read runs on a plain thread and the result is posted back through the activity.
            // If the activity is gone by then, the result is dropped.
            Thread {
                val conversations = conversationsToShow(context)
                activity?.runOnUiThread { setConversations(conversations) }
            }.start()
        }

        fun setConversations(conversations: List<Conversation>) {
            // The empty view is checked after every new list, because the count decides it.
            adapter.setConversations(conversations)
            checkEmptyViewDisplay()
        }

        fun checkEmptyViewDisplay() {
            if (rootView == null) return
            onUpdateEmptyViewStatus()
        }

        /**
         * Conversations are selected: the host shows its select mode.
         */
        override fun onItemCount(count: Int) {
            // A count of 0 hides the bar again, for example after the last selected row is
            // unselected.
            mFunRecyclerView?.visibility = if (count > 0) View.VISIBLE else View.GONE
            // The bar's labels follow the selection (mute or unmute, read or unread).
            mMultipleFunctionAdapter?.setSelectedConversations(adapter.selectedConversations)
            selectedConversation(count > 0)
            (activity as? ConversationMultiHelper.ConversationMultiSelectorCallback)?.onShowMultiSelector(true)
        }

        /**
         * Leaves select mode (the picker stays in it, with nothing selected) and the host leaves
         * its select mode.
         */
        override fun onCancelSelectClick() {
            mFunRecyclerView?.visibility = View.GONE
            // Select mode is turned off everywhere except on the picker, which stays in it with
            // nothing selected.
            adapter.setSelectModel(isPicker())
            selectedConversation(false)
            (activity as? ConversationMultiHelper.ConversationMultiSelectorCallback)?.onShowMultiSelector(false)
        }

        /**
         * Lets the list scroll or holds it still.
         */
        fun canScroll(canScroll: Boolean) {
            (recyclerView?.layoutManager as? FixedScrollLinearLayoutManager)?.setCanScroll(canScroll)
        }

        private fun isPicker() = this@ConversationListFragment is SelectConversationFragment

        fun scrollToTop() {
            recyclerView?.scrollToPosition(0)
        }

        /**
         * Shows the folder tabs ("all" and the user's folders) or hides them.
         */
        fun isTabNeedVisibility(visible: Boolean) {
            val tabs = tabList ?: return
            if (!visible) {
                tabs.visibility = View.GONE
                // Hiding the tabs also forgets the chosen folder, so the list falls back to all
                // unarchived conversations.
                currentFolderId = null
                return
            }
            val context = tabs.context
            tabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The tab list is rebuilt from storage each time the tabs are shown.
            tabs.adapter = ConversationTabAdapter(folderTabs(context), this)
            tabs.visibility = View.VISIBLE
        }

        /**
         * The folder whose tab is chosen; null on the "all" tab.
         */
        fun getCurrentFolderId(): Long? = currentFolderId

        /**
         * Chooses the folder's tab (refreshed, as the folder may be new) and lists its conversations.
         */
        fun showFolder(folderId: Long) {
            // With tabs, the tab adapter is refreshed and told which tab to choose. Without tabs,
            // the folder is set directly and the list is reloaded.
            val tabs = tabList
            val tabAdapter = tabs?.adapter as? ConversationTabAdapter
            if (tabs != null && tabAdapter != null) {
                val folders = folderTabs(tabs.context)
                tabAdapter.updateData(folders)
                // If no tab has this id, the tabs are refreshed but no tab is chosen and the list
                // is not reloaded.
                folders.firstOrNull { it.id == folderId }?.let { tabAdapter.clickFolderItem(it) }
            } else {
                currentFolderId = folderId
                loadConversations()
            }
        }

        private fun folderTabs(context: Context): List<Folder> {
            // The all tab exists only in memory and always comes first, before the stored folders.
            val all = Folder().apply {
                id = DataSource.getAllFolderTabId()
                name = context.getString(R.string.all)
                colors = ColorSet.DEFAULT(context)
            }
            return listOf(all) + DataSource.getFoldersAsList(context)
        }

        override fun onFolderTabClick(folder: Folder, position: Int) {
            // Only a positive id counts as a folder: a tab with id 12 chooses folder 12, and a tab
            // with an id that is not positive clears the choice to show all conversations.
            currentFolderId = if (folder.id > 0) folder.id else null
            loadConversations()
        }

        /**
         * A long press on a tab does nothing more than a tap's choice.
         */
        override fun onFolderTabLongClick(folder: Folder, folderName: String) {
        }

        /**
         * The add tab makes a new folder: its name is asked, its tab is shown, then conversations
         * are offered to put in it.
         */
        override fun onAddTabClick() {
            val dialog = CreateFolderNameDialog.newInstance(false)
            dialog.setOnCreateFolderNameListener(object : CreateFolderNameDialog.OnCreateFolderNameListener {
                override fun onFolderNameCreated(text: String, isRename: Boolean) {
                    val context = context ?: return
                    val folder = Folder().apply {
                        // The folder gets a new id and the priority DataSource gives, and is
                        // stored before its tab is asked for.
                        id = DataSource.generateId()
                        name = text
                        colors = ColorSet.DEFAULT(context)
                        priority = DataSource.getFolderPriority(context)
                    }
                    DataSource.insertFolder(context, folder)
                    // The drawer's cached folders are dropped so that the drawer reads the new
                    // folder.
                    DrawerItemHelper.folders = null
                    // The main page rebuilds its drawer, which lists the folders.
                    EventBus.getDefault().post(ConversationTitleEvent())
                    // The folder is chosen before the add dialog opens, because that dialog's
                    // listener adds the selection to whichever folder is current when the user
                    // confirms.
                    showFolder(folder.id)
                    showSelectConversationsFragment()
                }
            })
            dialog.showSafely(this@ConversationListFragment, "CreateFolderNameDialog")
        }

        /**
         * A long press on the add tab does the same as a tap.
         */
        override fun onAddTabLongClick() {
            onAddTabClick()
        }
    }
}
