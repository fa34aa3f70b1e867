/*
 * Callback that turns a contact list into picker rows. Each Contact is wrapped in an adapter item,
 * the list is submitted to the RecyclerView's adapter, and a newly built empty-state view is
 * attached on every call.
 */
package com.welvelix.callerinfo.ui.activity

import callerinfo.adapter.CallInfoSelectContactAdapter
import xyz.fenvaria.messenger.shared.data.model.Contact

class ContactListRefreshLambda(private val activity: SelectContactActivity) : (List<Contact>) -> Unit {

    override fun invoke(contacts: List<Contact>) {
        val adapter = activity.binding.rvSelectContact.adapter as CallInfoSelectContactAdapter
        val items = contacts.map { CallInfoSelectContactAdapter.CallInfoSelectContactAdapterItem(it) }
        adapter.submitList(items)
        // 设置空状态视图
        adapter.stateView = SelectContactActivity.createEmptyView(activity)
    }
}
