/*
 * Handles a tap on a reminder row by asking the owner's reminderViewModel to load that reminder by
 * id, using the binding's context. Nothing happens when no item is found at the position. The
 * binding is passed in rather than read from the owner, so it is fixed when the listener is built.
 */
package com.welvelix.callerinfo.ui.fragment

import callerinfo.adapter.CallInfoReminderAdapter
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.databinding.FragmentReminderCallInfoBinding

internal class ReminderItemClickListener(
        private val owner: ReminderCallInfoFragment,
        private val binding: FragmentReminderCallInfoBinding
) : BaseQuickAdapter.OnItemClickListener<CallInfoReminderAdapter.CallInfoReminderAdapterItem> {
    override fun onClick(
            adapter: BaseQuickAdapter<CallInfoReminderAdapter.CallInfoReminderAdapterItem, *>,
            view: View, position: Int
    ) {
        val itemData = adapter.getItem(position)
        if (itemData != null) {
            owner.reminderViewModel.requestReminder(binding.root.context, itemData.reminder.id)
        }
    }
}
