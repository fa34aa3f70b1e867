/*
 * Handles taps on a child view inside a reminder row by opening a delete-confirmation dialog for
 * that reminder's id. The dialog is shown on the owner fragment's childFragmentManager, so it
 * belongs to that fragment; if no item is found at the tapped position, nothing is shown.
 */
package com.welvelix.callerinfo.ui.fragment

import callerinfo.adapter.CallInfoReminderAdapter
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import xyz.fenvaria.messenger.shared.ui.dialog.DeleteReminderConfirmDialogFragment

internal class ReminderDeleteClickListener(
        private val owner: ReminderCallInfoFragment
) : BaseQuickAdapter.OnItemChildClickListener<CallInfoReminderAdapter.CallInfoReminderAdapterItem> {
    override fun onItemClick(
            adapter: BaseQuickAdapter<CallInfoReminderAdapter.CallInfoReminderAdapterItem, *>,
            view: View, position: Int
    ) {
        val itemData = adapter.getItem(position)
        if (itemData != null) {
            val confirmFragment = DeleteReminderConfirmDialogFragment
                    .newInstance(itemData.reminder.id)
            confirmFragment.show(
                    owner.childFragmentManager, "DeleteReminderConfirmDialogFragment")
        }
    }
}
