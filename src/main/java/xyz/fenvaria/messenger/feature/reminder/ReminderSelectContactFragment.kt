/*
 * Lists the device's contacts, turned into Conversation objects, so that one can be picked as a
 * reminder recipient. onCreateView inflates the binding, then initView sets up the list and its
 * click handling before initData loads contacts on an IO coroutine and hands them to the adapter
 * on the main thread. A tap passes the chosen Conversation to the hosting activity, which must
 * implement OnReminderContactSelectItemClickListener or the cast fails. The fragment then removes
 * itself. The binding is kept in _binding and read through mBinding, which throws while no view is
 * inflated.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.fragment.BaseAppFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.databinding.FragmentSelectReminderContactBinding
import xyz.fenvaria.messenger.shared.util.ContactUtils

class ReminderSelectContactFragment : BaseAppFragment() {

    private var _binding: FragmentSelectReminderContactBinding? = null
    internal val mBinding: FragmentSelectReminderContactBinding
        get() = checkNotNull(_binding)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSelectReminderContactBinding.inflate(inflater, container, false)
        // initView must run first, because initData casts the RecyclerView's adapter to
        // ReminderContactAdapter, and initView is what installs that adapter.
        initView()
        initData()
        return mBinding.root
    }

    private fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val context = mBinding.root.context
            val contactList = ContactUtils.queryContacts(context, DataSource)
            // If the query returns no contacts, nothing is submitted and the list stays empty.
            if (contactList.isNotEmpty()) {
                // Contacts are ordered by id, and each becomes a Conversation marked fromContact,
                // with its name, number and colors copied over.
                val conversationList = contactList.sortedBy { it.id }.map { contact ->
                    Conversation().also {
                        it.title = contact.name
                        it.phoneNumbers = contact.phoneNumber
                        it.colors = contact.colors
                        it.fromContact = true
                    }
                }.toMutableList()

                // Hide contacts whose numbers are kept private
                val list = DataSource.getPrivateAsList(mBinding.root.context)
                if (list.isNotEmpty()) {
                    // Matching is exact string equality on phone numbers. A private entry
                    // "555-0100" hides a contact whose phoneNumbers is "555-0100" but not one
                    // stored as "5550100".
                    val set = list.map { it.phoneNumber }.toSet()
                    conversationList.removeAll { set.contains(it.phoneNumbers) }
                }


                // The adapter is changed only on the main thread, since it backs a visible
                // RecyclerView.
                withContext(Dispatchers.Main) {
                    val adapter =
                        mBinding.rvSelectReminderContact.adapter as ReminderContactAdapter
                    adapter.submitList(conversationList.map {
                        ReminderContactAdapter.ReminderContactAdapterItem(it)
                    })
                }
            }
        }
    }

    private fun initView() {
        mBinding.ivReminderContactBack.setOnClickListener {
            // Closing commits a plain remove transaction on the parent fragment manager instead of
            // popping the back stack.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        mBinding.rvSelectReminderContact.apply {
            layoutManager = LinearLayoutManager(mBinding.root.context, RecyclerView.VERTICAL, false)
            adapter = ReminderContactAdapter(mutableListOf()).apply {
                setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<ReminderContactAdapter.ReminderContactAdapterItem> {
                    override fun onClick(
                        adapter: BaseQuickAdapter<ReminderContactAdapter.ReminderContactAdapterItem, *>,
                        view: View,
                        position: Int
                    ) {
                        // A null item, for example from a position that is no longer valid, makes
                        // the click do nothing.
                        val item = adapter.getItem(position) ?: return
                        (activity as OnReminderContactSelectItemClickListener).onReminderContactClick(
                            item.conversation
                        )

                        // Reuses the back button's listener to remove this fragment once the
                        // selection has been delivered.
                        mBinding.ivReminderContactBack.performClick()
                    }

                })
            }
        }
    }

    interface OnReminderContactSelectItemClickListener {
        fun onReminderContactClick(conversation: Conversation)
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        windowInsetHelper?.restoreAppearance()
        // The value -1 is 0xFFFFFFFF, which is opaque white in ARGB, so the back icon and the
        // title turn white.
        mBinding.ivReminderContactBack.setColorFilter(-1)
        mBinding.tvReminderContactTitle.setTextColor(-1)
    }

    override fun getTopBar(): View {
        return mBinding.llReminderContactTopContainer
    }

    companion object {
        fun newInstance() = ReminderSelectContactFragment()
    }
}
