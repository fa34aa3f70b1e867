/*
 * Feeds the tab strip and keeps a single selection in two forms: mSelectedIndex and each item's
 * isSelected flag, which updateSelectedItem changes together. A click first moves the selection
 * and then tells the listener. Binding copies isSelected onto the row and its icon, so the
 * selector drawables from DigitalMedialType show the selected state.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.shared.databinding.ItemDigitalMediaPanelModuleBinding

class DigitalMediaPanelModuleAdapter(
    private val mData: List<ModuleAdapterItem>,
    private val mListener: OnItemClickListener
) : RecyclerView.Adapter<DigitalMediaPanelModuleAdapter.ModuleViewHolder>() {

    /**
     * Set to -1 when nothing is selected; otherwise it is the one index whose item has isSelected
     * set to true.
     */
    private var mSelectedIndex = -1

    override fun getItemCount() = mData.size


    private fun onHolderClick(
        holder: ModuleViewHolder
    ) {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // bindingAdapterPosition is NO_POSITION (-1) while a holder is being removed, so those
        // clicks are ignored.
        if (bindingAdapterPosition < 0 || bindingAdapterPosition >= mData.size) return
        // The selection changes before the listener runs, so getSelectedItem already returns the
        // tapped item inside onItemClick.
        updateSelectedItem(bindingAdapterPosition)
        mListener.onItemClick(mData[bindingAdapterPosition], bindingAdapterPosition)
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        val item = mData[position]
        holder.itemView.isSelected = item.isSelected
        holder.binding.ivDigitalMediaPanelModuleItemIcon.isSelected = item.isSelected
        holder.binding.ivDigitalMediaPanelModuleItemIcon.setImageResource(item.type.iconResId)
        holder.itemView.setBackgroundResource(item.type.bgResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        val binding = ItemDigitalMediaPanelModuleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ModuleViewHolder(binding).also {
            // Attached once per holder and reads the position at click time, so a recycled holder
            // reports its current item.
            it.itemView.setOnClickListener { _ -> onHolderClick(it) }
        }
    }

    fun updateSelectedItem(index: Int) {
        if (index < 0 || index >= mData.size) return
        // Tapping the selected tab again does not notify the adapter, but onHolderClick still
        // calls the listener.
        if (mSelectedIndex == index) return

        // Example: moving from 0 to 2 clears item 0 and notifies it, then sets item 2 and notifies
        // it. On the first call from -1 the clearing step is skipped.
        if (mSelectedIndex in mData.indices) {
            mData[mSelectedIndex].isSelected = false
            notifyItemChanged(mSelectedIndex)
        }

        mData[index].isSelected = true
        notifyItemChanged(index)
        mSelectedIndex = index
    }

    fun getSelectedItem(): ModuleAdapterItem? {
        return if (mSelectedIndex in mData.indices) {
            mData[mSelectedIndex]
        } else null
    }

    interface OnItemClickListener {
        fun onItemClick(item: ModuleAdapterItem, position: Int)
    }

    class ModuleViewHolder(val binding: ItemDigitalMediaPanelModuleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * isSelected is mutable and counts in data-class equality, so two items with the same type can
     * compare unequal.
     */
    data class ModuleAdapterItem(
        val type: DigitalMedialType,
        var isSelected: Boolean = false
    )
}
