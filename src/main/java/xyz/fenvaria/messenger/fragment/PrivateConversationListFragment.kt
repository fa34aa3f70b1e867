/*
 * Lists private conversations on top of the shared conversation-list base and lets the user make
 * contacts, existing conversations or typed phone numbers private. A tap on the add bar opens a
 * selection dialog. Its choice goes to a contact picker, a conversation picker fragment or a
 * number-input dialog. Each successful path ends by reloading the list and asking the hosting
 * PrivateActivity for its set-password dialog. The fragment registers with EventBus while its view
 * exists, and it picks one of two empty views depending on whether any private entries are stored.
 */
package xyz.fenvaria.messenger.fragment

import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.PrivateActivity
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.event.DeleteConversationEvent
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.utils.ToastUtils

class PrivateConversationListFragment : ConversationListFragment() {

    private var addBtn: View? = null
    /**
     * Empty view used when the list has no conversations but private entries already exist.
     */
    internal var noButtonEmptyView: View? = null

    /**
     * Routes the option picked in the select dialog. A null or any other model does nothing. Both
     * picker callbacks reload the list and then prompt for a password, like the number path.
     */
    private fun handlePattenModelSelected(pattenModel: PattenModel?) {
        when (pattenModel) {
            PattenModel.Contact -> {
                // 添加联系人
                val dialog = NewContactListFragment.newInstance()
                dialog.setListener {
                    recyclerManager.loadConversations()
                    (activity as PrivateActivity).showSetPasswordDialog()
                }
                dialog.showSafely(activity, NewContactListFragment::class.simpleName)
            }
            PattenModel.Conversation -> {
                // Finds the fragment registered under this tag and gives it to the picker; if no
                // fragment has that tag, the option does nothing.
                activity!!.supportFragmentManager.findFragmentByTag("PrivateConversationListFragment")?.let {
                    val frag = SelectConversationFragment(it as PrivateConversationListFragment)
                    frag.setListener(object : SelectConversationFragment.SelectConversationDoneListener{
                        override fun onSelectConversationDone() {
                            recyclerManager.loadConversations()
                            (activity as PrivateActivity).showSetPasswordDialog()
                        }
                    })
                    // Adds the picker on top of the container instead of replacing it, so this
                    // list stays underneath and can be reloaded from the callback.
                    activity!!.supportFragmentManager.commit {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        add(R.id.container, frag, "SelectConversationFragment")
                    }
                }
            }
            PattenModel.Number -> {
                val dialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Private)
                dialog.addListener{
                    handlePrivateNumber(it!!)
                }
                dialog.showSafely(activity, InputNumberDialog::class.simpleName)
            }
            else -> {}
        }
    }

    /**
     * An already-private number gets a toast and a failure event and stops here. Otherwise a
     * Private record is stored, and a conversation with that number, if any, is flagged private
     * and saved. The success toast only shows when no such conversation exists.
     */
    private fun handlePrivateNumber(phoneNumber: String) {
        if (PrivateUtils.isPrivateNumber(rootView!!.context, phoneNumber)){
            ToastUtils.makeToast(rootView!!.context,
                rootView!!.context.getString(R.string.already_private_contact)
            )
            Analytics.getInstance().logEvent("ACT_FailToAddPrivateContact", mapOf("reason" to "already_added"))
            return
        }
        // 添加到私密通讯录
        val permission = Private().apply { this.phoneNumber = phoneNumber }
        PrivateUtils.addPrivateContact(activity!!, permission)
        Analytics.getInstance().logEvent("ACT_SuccessAddPrivateContact", mapOf("source" to "phoneNumber"))
        // 如果有会话，转成私密会话
        val id = DataSource.findConversationId(context!!, phoneNumber)
        if (id != null) {
            val conversation = DataSource.getConversation(context!!, id)!!
            conversation.isPrivate = true
            DataSource.updateConversationSettings(context!!, conversation)
            Analytics.getInstance().logEvent("ACT_SuccessAddPrivateConversation", mapOf("source" to "phoneNumber"))
        } else {
            ToastUtils.makeToast(context!!,
                context!!.getString(R.string.success_add_private_contact)
            )
        }
        // Both the existing-conversation and new-contact branches reach this reload and password
        // prompt.
        recyclerManager.loadConversations()
        (activity as PrivateActivity).showSetPasswordDialog()
    }

    /**
     * Registers with EventBus, which onDestroyView undoes. It also tints the add bar with the main
     * color set and hides the tab row.
     */
    private fun initView(view: View) {
        EventBus.getDefault().register(this)
        recyclerManager.setupViews()
        noButtonEmptyView = view.findViewById(R.id.rl_private_empty_view)
        addBtn = view.findViewById(R.id.ll_add_container)
        addBtn!!.setBackgroundColor(Settings.mainColorSet.color)
        addBtn!!.setOnClickListener { onAddContainerClick(it) }
        // Reads rootView rather than the parameter; onCreateView sets rootView before calling
        // this, so both are the same view.
        mFunRecyclerView = rootView?.findViewById<RecyclerView>(R.id.rv_fun_list)
        recyclerContainer = rootView?.findViewById(R.id.recycler_container)
        recyclerManager.isTabNeedVisibility(false)
        initFunRecyclerView()
    }

    private fun onAddContainerClick(view: View) {
        addPrivate()
        Analytics.getInstance().logEvent("CLK_AddPrivateMessages", null)
    }

    /**
     * Opens the Private-type select dialog and logs its display each time.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun addPrivate(){
            val dialog = PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Private)
            dialog.setListener { handlePattenModelSelected(it) }
            dialog.showSafely(activity, "PrivateSelectDialog")
            Analytics.getInstance().logEvent("ACT_ShowAddPrivateContacts",null)
    }

    /**
     * Default-factory ViewModels of this fragment get empty creation extras, so no fragment
     * arguments are passed to them.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * item count == 0时展示的文案
     */
    override fun noConversationsText() = getString(R.string.no_private_messages_description)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before initView, which reads rootView for the fun list and recycler container.
        rootView = inflater.inflate(R.layout.fragment_private_conversations, container, false)
        initView(rootView!!)
        return rootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteConversationEvent(event: DeleteConversationEvent) {
        // Delivered on the main thread, so the empty-view check may touch views directly.
        recyclerManager.checkEmptyViewDisplay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears the window's secure flag on every pause; nothing in this class sets it.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start so entries changed while the fragment was stopped appear.
        recyclerManager.loadConversations()
    }

    /**
     * Context is captured first so the background query does not depend on the fragment staying
     * attached. The stored private entries are read on IO, and visibility is then set on Main. For
     * example, after adding a private number with no messages, hasPrivate is true and the list is
     * empty, so noButtonEmptyView shows and the default empty view hides. With no private entries
     * at all, the default empty view shows. A non-empty list hides both.
     */
    override fun onUpdateEmptyViewStatus() {
        super.onUpdateEmptyViewStatus()
        val context = context ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val hasPrivate = DataSource.getPrivateAsList(context).isNotEmpty()
            val isListEmpty = adapter?.conversations.isNullOrEmpty()
            withContext(Dispatchers.Main) {
                if (isListEmpty) {
                    if (hasPrivate) {
                        noButtonEmptyView?.visibility = View.VISIBLE
                        recyclerManager.empty.visibility = View.GONE
                    } else {
                        noButtonEmptyView?.visibility = View.GONE
                        recyclerManager.empty.visibility = View.VISIBLE
                    }
                } else {
                    noButtonEmptyView?.visibility = View.GONE
                    recyclerManager.empty.visibility = View.GONE
                }
            }
        }
    }

}
