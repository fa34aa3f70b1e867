/*
 * Shows the user's private contacts in a swipeable list, with an empty-state view shown instead
 * when there are none, and lets the user add, open or delete entries. The list is always read from
 * DataSource. onCreateView inflates the layout, initView wires the list, swipe menu and add
 * button, and initData loads the rows. onStart reloads them so changes made on other screens
 * appear. Adding goes through a selection dialog that branches to picking conversations, picking
 * contacts or typing a number. A successful add refreshes the list and asks the host
 * PrivateActivity to show its password dialog. Deleting removes the private record, clears the
 * private flag on any matching conversation, and updates both the local list and the adapter.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import analytics.Analytics

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.PrivateActivity
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.adapter.PrivateContactListAdapter
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.PrivateContactClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * Implements PrivateContactClickedListener so the adapter, which is built with this fragment, can
 * report row taps and deletes back here.
 */
class PrivateContactListFragment : Fragment(), PrivateContactClickedListener {

    private var addBtn: View? = null

    /**
     * Stays null until onCreateView runs, and initData does nothing while it is null.
     */
    var rootView: View? = null
    var adapter: PrivateContactListAdapter? = null
    var empty: View? = null
    private var recyclerView: SwipeRecyclerView? = null
    /**
     * Local copy of the rows the adapter shows, replaced whenever the list is reloaded from
     * DataSource.
     */
    private var privateList: ArrayList<Private>? = null

    /**
     * View models created through this fragment get empty creation extras, so their factories
     * receive none of the fragment's arguments or saved state.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Delegates to createSwipeMenu for every row; viewType is passed through but not used, so all
     * rows get the same menu.
     */
    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    private val menuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
        createSwipeMenu(swipeLeftMenu, swipeRightMenu, viewType)
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView!!.setSwipeMenuCreator(menuCreator)
        recyclerView!!.setOnItemMenuClickListener(mMenuItemClickListener)

        empty = view.findViewById(R.id.empty_view)

        // This first load is immediately replaced by the reload inside initData.
        privateList = DataSource.getPrivateAsList(view.context)
        // The adapter must exist before initData runs, because initData dereferences it with !!.
        adapter = PrivateContactListAdapter(this)
        initData()
        recyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView!!.adapter = adapter

        addBtn = view.findViewById(R.id.ll_add_container)
        // Tints the add button with the app's current main color.
        addBtn!!.setBackgroundColor(Settings.mainColorSet.color)
        addBtn!!.setOnClickListener { onAddButtonClicked(it) }
    }

    private fun onAddButtonClicked(v: View) {
        addPrivate()
        Analytics.init0().logEvent("CLK_AddPrivateContacts", null)
    }

    /**
     * Adds a single delete item, on the right side only, 56dp wide, with height -1 (the
     * match-parent layout value) so it fills the row.
     */
    private fun createSwipeMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int) {
        val width = activity!!.resources.getDimensionPixelSize(R.dimen.dp_56)
        val deleteItem = SwipeMenuItem(activity)
        deleteItem.height = -1
        deleteItem.width = width
        deleteItem.setBackgroundColor(activity!!.getColor(R.color.slide_menu_third_color))
        deleteItem.image = activity!!.getDrawable(R.drawable.ic_slide_delete)
        swipeRightMenu.addMenuItem(deleteItem)
    }

    /**
     * The menu is closed first, so the row snaps back before any delete happens. Direction -1 is
     * the right-hand menu, the only one that createSwipeMenu gives an item.
     */
    private val mMenuItemClickListener = OnItemMenuClickListener { menuInfo, adapterPosition ->
        menuInfo.closeMenu()
        if (menuInfo.direction == -1) {
            onDelete(adapterPosition)
        }
    }

    /**
     * If the number is already private, the user sees a toast, a failure event is logged, and the
     * method returns before anything is inserted. Otherwise the private record is saved, and any
     * existing conversation with that number is flagged private. The success toast appears only
     * when no such conversation exists.
     */
    private fun onPhoneNumberEntered(telephone: String?) {
        if (PrivateUtils.isPrivateNumber(rootView!!.context, telephone!!)) {
            ToastUtils.makeToast(rootView!!.context, rootView!!.context!!.getString(R.string.already_private_contact))
            Analytics.init0().logEventWithParam("reason", "already_added", "ACT_FailToAddPrivateContact")
            return
        }
        val p = Private()
        p.phoneNumber = telephone
        DataSource.insertPrivate(activity!!, p)
        Analytics.init0().logEventWithParam("source", "phoneNumber", "ACT_SuccessAddPrivateContact")
        val conversationId = DataSource.findConversationId(context!!, telephone)
        if (conversationId != null) {
            val conversation = DataSource.getConversation(context!!, conversationId)
            conversation!!.private = true
            DataSource.updateConversationSettings(context!!, conversation)
            Analytics.init0().logEventWithParam("source", "phoneNumber", "ACT_SuccessAddPrivateConversation")
        } else {
            ToastUtils.makeToast(context!!, context!!.getString(R.string.success_add_private_contact))
        }
        // The empty check runs on a second fresh query rather than on the list just handed to the
        // adapter.
        adapter!!.setData(DataSource.getPrivateAsList(context!!))
        if (DataSource.getPrivateAsList(context!!).isEmpty()) {
            recyclerView!!.setVisibility(View.GONE)
            empty!!.setVisibility(View.VISIBLE)
        } else {
            recyclerView!!.setVisibility(View.VISIBLE)
            empty!!.setVisibility(View.GONE)
        }
        (activity as PrivateActivity).showSetPasswordDialog()
    }

    /**
     * Opens the three-way add dialog. Each branch opens its own screen or dialog, and the list
     * refreshes when that screen reports back.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun addPrivate() {
        val dialog = PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Private)
        dialog.setListener {
            when (it) {
                PattenModel.Conversation -> {
                    // The conversation picker needs the fragment tagged
                    // PrivateConversationListFragment from the activity's manager; if that
                    // fragment is absent, choosing this option does nothing.
                    val fragment: Fragment? =
                        activity!!.supportFragmentManager.findFragmentByTag("PrivateConversationListFragment")
                    if (null != fragment) {
                        val selectFragment = SelectConversationFragment(fragment as PrivateConversationListFragment)
                        selectFragment.setListener(object: SelectConversationFragment.SelectConversationDoneListener {

                            override fun onSelectConversationDone() {
                                initData()
                                (activity as PrivateActivity).showSetPasswordDialog()
                            }
                        })
                        val manager = activity!!.supportFragmentManager
                        val transaction = manager.beginTransaction()
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        // The picker is added on top of R.id.container rather than replacing it,
                        // so this fragment stays underneath.
                        transaction.add(R.id.container, selectFragment, "SelectConversationFragment")
                        transaction.commit()
                    }
                }
                PattenModel.Contact -> {
                    val fragment = NewContactListFragment.newInstance()
                    fragment.setListener {
                        initData()
                        (activity as PrivateActivity).showSetPasswordDialog()
                    }
                    fragment.showSafely(activity, NewContactListFragment::class.simpleName)
                }
                PattenModel.Number -> {
                    // phone number
                    val inputNumberDialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Private)
                    inputNumberDialog.addListener {
                        onPhoneNumberEntered(it)
                    }
                    inputNumberDialog.showSafely(activity, InputNumberDialog::class.simpleName)
                }
            }
        }
        dialog.showSafely(activity, "PrivateSelectDialog")
        // The show event is logged right after the dialog is shown, whichever option is later
        // picked.
        Analytics.init0().logEvent("ACT_ShowAddPrivateContacts", null)
    }

    /**
     * Reloads the rows, shows either the list or the empty view, and pushes the rows to the
     * adapter. Before onCreateView has run, this does nothing.
     */
    fun initData() {
        if (rootView != null) {
            val newList = DataSource.getPrivateAsList(rootView!!.context)
            privateList = newList
            if (privateList == null || privateList!!.isEmpty()) {
                recyclerView!!.setVisibility(View.GONE)
                empty!!.setVisibility(View.VISIBLE)
            } else {
                recyclerView!!.setVisibility(View.VISIBLE)
                empty!!.setVisibility(View.GONE)
            }
            adapter!!.setData(privateList!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView must be assigned before initView, because initView calls initData, which
        // returns early while rootView is null.
        rootView = inflater.inflate(R.layout.fragment_private_contacts, container, false)
        initView(rootView!!)
        return rootView!!
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onDelete(position: Int, p: Private) {
        DataSource.deletePrivate(activity!!, p.id)
        // Un-flags the matching conversation so it stops counting as private once the contact is
        // removed.
        val conversationId = DataSource.findConversationId(context!!, p.phoneNumber!!)
        if (conversationId != null) {
            val conversation = DataSource.getConversation(context!!, conversationId)
            conversation!!.private = false
            DataSource.updateConversationSettings(context!!, conversation)
        }
        privateList!!.remove(p)

        if (privateList == null || privateList!!.isEmpty()) {
            recyclerView!!.setVisibility(View.GONE)
            empty!!.setVisibility(View.VISIBLE)
        } else {
            recyclerView!!.setVisibility(View.VISIBLE)
            empty!!.setVisibility(View.GONE)
        }
        adapter!!.removeItem(position)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onItemClicked(position: Int, p: Private) {
        val phone = p.phoneNumber

        val destinationConversationId = DataSource.findConversationId(activity!!, phone!!)
        val conversationId: Long

        // With no existing conversation, a placeholder message of type 5 is inserted, already read
        // and seen, with sentDeviceId -1 and the "no messages" text. insertMessage returns the id
        // of the conversation it belongs to.
        if (destinationConversationId == null) {
            val message = Message()
            message.type = 5
            message.data = activity!!.getString(R.string.no_messages_with_contact)
            message.timestamp = TimeUtils.now
            message.mimeType = MimeType.TEXT_PLAIN
            message.read = true
            message.seen = true
            message.sentDeviceId = -1L

            conversationId = DataSource.insertMessage(message, phone, activity!!)
        } else {
            conversationId = destinationConversationId!!
            // An existing conversation is unarchived so it is visible again after it opens.
            DataSource.unarchiveConversation(activity!!, conversationId)
        }

        val conversation = DataSource.getConversation(activity!!, conversationId)
        // If the conversation cannot be loaded, nothing opens and nothing is flagged.
        if (conversation != null) {
            Log.d(
                "PrivateContactListFragment",
                "onItemClicked conversation title is " + conversation.title + " con = " + conversation.id
            )
            conversation.private = true
            DataSource.updateConversationSettings(activity!!, conversation)
            CreateConversationActivity.startWithConversation(activity!!,conversation.id)
        }
    }

    override fun onStart() {
        super.onStart()
        // refresh private list every time we come back, to make sure the ui updates.
        initData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun onDelete(adapterPosition: Int) {
        privateList = DataSource.getPrivateAsList(activity!!)
        // The database record is deleted and the conversation un-flagged only when the fresh list
        // is non-empty. The local removal and adapter update below run either way.
        if (privateList!!.isNotEmpty()) {
            val p = privateList!![adapterPosition]
            DataSource.deletePrivate(activity!!, p.id)
            val conversationId = DataSource.findConversationId(context!!, p.phoneNumber!!)
            if (conversationId != null) {
                val conversation = DataSource.getConversation(context!!, conversationId)
                conversation!!.private = false
                DataSource.updateConversationSettings(context!!, conversation)
            }
        }

        privateList!!.removeAt(adapterPosition)
        if (privateList == null || privateList!!.isEmpty()) {
            recyclerView!!.setVisibility(View.GONE)
            empty!!.setVisibility(View.VISIBLE)
        } else {
            recyclerView!!.setVisibility(View.VISIBLE)
            empty!!.setVisibility(View.GONE)
        }
        adapter!!.removeItem(adapterPosition)
    }

    companion object {

        /**
         * Creates the fragment with no arguments; all of its data comes from DataSource once the
         * view exists.
         */
        fun newInstance(): PrivateContactListFragment {
            val fragment = PrivateContactListFragment()
            return fragment
        }
    }
}
