/*
 * Click handler that toggles a contact's selection in the contact picker, keeping the adapter's
 * selectedContacts list and each row's selected look in step.
 */
package com.welvelix.callerinfo.ui.activity

import callerinfo.adapter.CallInfoSelectContactAdapter
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

class ContactItemClickListener :
    BaseQuickAdapter.OnItemClickListener<CallInfoSelectContactAdapter.CallInfoSelectContactAdapterItem> {

    override fun onClick(
        baseAdapter: BaseQuickAdapter<CallInfoSelectContactAdapter.CallInfoSelectContactAdapterItem, *>,
        view: View,
        position: Int
    ) {
        val adapter = baseAdapter as CallInfoSelectContactAdapter
        // Clicks on a row with no item or no contact are ignored.
        val item = baseAdapter.getItem(position) ?: return
        val contact = item.contact ?: return

        val phoneNumber = contact.phoneNumber
        // Selection is matched by phone number. A result of -1 means the contact is not in
        // selectedContacts; any other value is the index to remove, so each click flips the state.
        val isSelected = adapter.indexOfPhoneNumber(phoneNumber)
        val selectedContacts = adapter.selectedContacts
        if (isSelected == -1) {
            // 联系人未选中，加入已选列表并添加选中ui
            selectedContacts.add(contact)
            adapter.setContactSelected(contact, true)
        } else {
            // 从已选列表移除并去掉选中ui
            selectedContacts.removeAt(isSelected)
            adapter.setContactSelected(contact, false)
        }
    }
}
