/*
 * Shows the stored blacklist entries in a vertical list, switches to an empty layout when there
 * are none, and lets the user add or remove entries. The add buttons open a chooser dialog with
 * three handled choices: picking a conversation, picking a contact or typing a number. Each of
 * these paths ends by calling loadBlacklists again. Loading reads entries off the main thread,
 * then refills blockContactList and attaches a new adapter on the main thread. When the adapter
 * reports a position through onClick, the user is asked to confirm, then the entry is deleted, any
 * matching conversation is unblocked and the list reloads.
 */
package xyz.fenvaria.messenger.fragment

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.BlacklistAdapter
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener

class BlockContactFragment : Fragment(), ListClickedListener {


    private var rootView: View? = null
    private var rvBlockContactView: RecyclerView? = null
    private var blockEmptyView: View? = null
    private var blockAddButton: View? = null
    /**
     * Set once a load has finished, so onResume starts only the first load. Later reloads come
     * from the add and remove paths.
     */
    private var isLoadData: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
       rootView = inflater.inflate(R.layout.fragment_block_contact, container, false)
        initView()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        if(!isLoadData) loadBlacklists()

    }

    /**
     * Shared list given to every BlacklistAdapter. loadBlacklists clears and refills this same
     * list on the main thread, and onClick looks up entries in it by position.
     */
    val blockContactList: MutableList<Blacklist> = ArrayList()

    private fun addBlacklist() {
        // The chooser reports a PattenModel. Any choice other than Conversation, Contact or Number
        // does nothing.
        PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Blacklist).apply {
            setListener {
                when (it) {
                    PattenModel.Conversation -> {
                        val blacklistFragment = BlacklistConversationFragment.newInstance("blacklist_number")

                        // The selection screen is added on top in R.id.fcv_block_container rather
                        // than replacing it, so this fragment stays underneath. Its done listener
                        // reloads the list.
                        val fragment : SelectConversationFragment = SelectConversationFragment(blacklistFragment)
                        fragment.setListener(object : SelectConversationFragment.SelectConversationDoneListener {
                            override fun onSelectConversationDone() {
                                loadBlacklists()
                            }
                        })
                        this@BlockContactFragment.parentFragmentManager.beginTransaction().apply {
                            setCustomAnimations(
                                R.anim.slide_in_right, R.anim.slide_out_left)
                            add(R.id.fcv_block_container, fragment, "SelectConversationFragment")
                        }.commit()
                    }
                    PattenModel.Contact -> {
                        val contactListFragment = NewContactListFragment.newInstance(SelectType.Blacklist)
                        contactListFragment.setListener {
                           loadBlacklists()
                        }

                        contactListFragment.showSafely(this@BlockContactFragment.activity, "ContactListFragment")
                    }
                    PattenModel.Number -> {
                        // input
                        val dialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Contact)
                        // The entered text becomes the phoneNumber of a new Blacklist. If the
                        // fragment has no activity, nothing is inserted but the reload still runs,
                        // and that reload finds no entries.
                        dialog.addListener {
                            val data= Blacklist().apply {
                                phoneNumber=it
                            }
                            this@BlockContactFragment.activity?.let { activity ->
                                DataSource.insertBlacklist(activity, data)
                            }
                            loadBlacklists()
                        }

                        dialog.showSafely(this@BlockContactFragment.activity, "InputNumberDialog")
                    }

                    else ->{

                    }
                }
            }

        }.showSafely(activity, "PrivateSelectDialog")
    }


    /**
     * The R.id.ll_add_container view and the add button both open the same chooser. setEmptyView
     * hides the add button while the list is empty.
     */
    private fun initView() {
        blockEmptyView = rootView?.findViewById(R.id.empty_view)
        rvBlockContactView = rootView?.findViewById(R.id.rv_block_contact_container)
        rvBlockContactView?.layoutManager = LinearLayoutManager(rootView?.context, RecyclerView.VERTICAL, false)
        rootView?.findViewById<View>(R.id.ll_add_container)?.setOnClickListener{
            addBlacklist()
        }

        blockAddButton = rootView?.findViewById(R.id.ll_block_contact_add_container)
        blockAddButton?.setOnClickListener {
            addBlacklist()
        }
    }

     /**
      * Not private, so the dialog and fragment listeners can ask for a reload. Without an activity
      * an empty list is used, which shows the empty layout.
      */
     fun loadBlacklists() {
        lifecycleScope.launch(Dispatchers.Default) {
            // The entries are read on a background thread; the shared list that an attached
            // adapter may hold is only cleared and refilled on the main thread.
            val data = activity?.let { DataSource.getBlacklistsAsList(it) } ?: emptyList()
                val loaded = data.filter {
                        // Entries with a null or empty phone number are left out of the list.
                        !it.phoneNumber.isNullOrEmpty()
                }
            
            withContext(Dispatchers.Main) {
                blockContactList.clear()
                blockContactList.addAll(loaded)
                setEmptyView(blockContactList.isEmpty())
                // The adapter is replaced only when there are entries. With an empty list the old
                // adapter stays attached, but the RecyclerView is hidden.
                if(!blockContactList.isEmpty())
                    rvBlockContactView?.adapter = BlacklistAdapter(blockContactList, this@BlockContactFragment)

                isLoadData = true
            }

        }
    }

    private fun removePhoneNumber(id: Long, phoneNumber: String) {
        val message = getString(R.string.remove_blacklist, PhoneNumbersUtils.format(phoneNumber))
        activity?.let { activity ->

            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.yes) { _, _ ->
                    DataSource.deleteBlacklist(activity, id)
                    // These calls run in the button callback on the main thread. A null id skips
                    // the unblock step, so only the blacklist entry is removed.
                    val conversationId = DataSource.findConversationId(activity, phoneNumber)
                    if (conversationId != null) {
                        DataSource.unBlockConversation(activity, conversationId)
                    }
                    loadBlacklists()
                }
                .setNegativeButton(R.string.no, null)
                .show()

        }
    }

    /**
     * when Blacklist list is empty show empty layout,
     */
    private fun setEmptyView(isEmpty: Boolean) {
        // The three views change together. With isEmpty true, for example after the last entry is
        // removed, the list and add button become GONE and the empty layout becomes visible.
        rvBlockContactView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        blockEmptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        blockAddButton?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }



    /**
     * pos is an index into blockContactList, the list the adapter was built on. The analytics
     * event is sent on every click, even when an entry with a null phoneNumber is skipped,
     * although loading already filters those out.
     */
    override fun onClick(pos: Int) {
        Analytics.getInstance().sendEvent("CLK_UnblockPrivateContacts", null)
        blockContactList[pos].apply {
            phoneNumber?.let {
                removePhoneNumber(this.id, it)
            }
        }
    }

}
