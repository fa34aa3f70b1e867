/*
 * Shows quick-message templates as a single-choice list, with a checkbox and a send icon on the
 * chosen row. selectItem keeps each item's isSelected flag and selectedPosition in step, so at
 * most one row is flagged as long as every change goes through it. onBindViewHolder only renders
 * those flags, and -1 means that nothing is chosen.
 */
package callerinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.databinding.ItemCallInfoQuickMessageBinding
import xyz.fenvaria.messenger.shared.data.model.Template

class CallInfoQuickMessageAdapter(list: List<CallInfoQuickMessageAdapterItem> = emptyList()) :
    BaseQuickAdapter<CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem, CallInfoQuickMessageAdapter.CallInfoQuickMessageViewHolder>(
        list
    ) {

    //记录下选择文本框的位置 -1 标识未选中
    var selectedPosition = -1

    /**
     * 选择项目
     * @param position 选择的位置
     */
    fun selectItem(position: Int) {
        // A position that is neither -1 nor a valid index, such as 5 in a list of 3, changes
        // nothing. Picking the row that is already selected also does nothing, so a row cannot be
        // toggled off this way.
        when {
            //选中的是默认值 -1 清除所有选中
            position == -1 -> {
                // Clearing redraws the whole list, because it is not tracked which rows were
                // flagged.
                items.forEach { it.isSelected = false }
                selectedPosition = -1
                notifyDataSetChanged()
            }
            //在可选范围内
            position in 0 until items.size -> {
                //刚才选择的和当前选择不是同一个
                if (position != selectedPosition) {
                    //之前有选中的，设置不选中，更新UI
                    if (selectedPosition != -1) {
                        // Only the old row and the new row are redrawn. For example, moving from 1
                        // to 3 rebinds just rows 1 and 3.
                        items[selectedPosition].isSelected = false
                        notifyItemChanged(selectedPosition)
                    }
                    //设置当前选择
                    items[position].isSelected = true
                    selectedPosition = position
                    //更新UI
                    notifyItemChanged(position)
                }
            }
        }
    }


    class CallInfoQuickMessageViewHolder(val binding: ItemCallInfoQuickMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * isSelected starts as false, so a fresh list has no checked row until selectItem is called.
     */
    data class CallInfoQuickMessageAdapterItem(val data: Template, var isSelected: Boolean = false)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CallInfoQuickMessageViewHolder {
        val binding = ItemCallInfoQuickMessageBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallInfoQuickMessageViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CallInfoQuickMessageViewHolder,
        position: Int,
        item: CallInfoQuickMessageAdapterItem?
    ) {
        item?.let {
            holder.binding.apply {
                tvCallInfoQuickMessage.text = item.data.text
                cbCallInfo.isChecked = item.isSelected
                // The send icon appears only on the checked row, and GONE makes it take no space
                // on the others.
                ivCallInfoSendIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            }
        }
    }
}
