/*
 * Lists reminders, each row showing the reminder's description and a time built from its
 * reminderTime. Each item only wraps a Reminder, and the adapter keeps no extra state.
 */
package callerinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.databinding.ItemReminderCallerViewBinding
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.util.ReminderTimeUtils

class CallInfoReminderAdapter(list: List<CallInfoReminderAdapterItem> = emptyList()) :
    BaseQuickAdapter<CallInfoReminderAdapter.CallInfoReminderAdapterItem, CallInfoReminderAdapter.CallInfoReminderViewHolder>(
        list
    ) {
    data class CallInfoReminderAdapterItem(
        val reminder: Reminder
    )

    class CallInfoReminderViewHolder(val binding: ItemReminderCallerViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): CallInfoReminderViewHolder {
        val binding = ItemReminderCallerViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallInfoReminderViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CallInfoReminderViewHolder,
        position: Int,
        item: CallInfoReminderAdapterItem?
    ) {
        item?.let {
            holder.binding.apply {
                tvItemReminderCallerDescribe.text = item.reminder.reminderDesc
                tvItemReminderCallerSpecificTime.text =
                    ReminderTimeUtils.formatTimeHourMinute(item.reminder.reminderTime)
                // Both assignments write the same TextView. The text left on screen is this later
                // one: formatConversationTimestamp, called with the row view's context.
                tvItemReminderCallerSpecificTime.text = ReminderTimeUtils.formatConversationTimestamp(
                    this.root.context, item.reminder.reminderTime
                )
            }
        }
    }
}
