/*
 * Shows a plain list of call-info rows, each with an icon, a text resource and a divider. All rows
 * have one view type, and the adapter keeps no state of its own beyond the items it is given.
 */
package callerinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.databinding.ItemCallInfoBinding
import model.CallInfoItem
import java.util.ArrayList

class CallInfoItemAdapter(list: ArrayList<CallInfoItemAdapterItem>) : BaseQuickAdapter<CallInfoItemAdapter.CallInfoItemAdapterItem, CallInfoItemAdapter.CallInfoItemViewHolder>(list) {

    data class CallInfoItemAdapterItem(val callInfoItem: CallInfoItem)

    data class CallInfoItemViewHolder(val binding: ItemCallInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CallInfoItemViewHolder {
        val binding = ItemCallInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallInfoItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CallInfoItemViewHolder, position: Int, item: CallInfoItemAdapterItem?) {
        item?.let {
            holder.binding.apply {
                ivCallInfoIcon.setImageResource(item.callInfoItem.iconRes)
                tvCallInfoText.setText(item.callInfoItem.text)
                // The divider is hidden only on the last row. For example, with 3 items, positions
                // 0 and 1 show it and position 2 does not.
                viewCallInfoDivider.isVisible = position != items.size - 1
            }
        }
    }
}
