/*
 * Shows a menu of two kinds of entries, plain ones and checkbox ones, in a RecyclerView, with each
 * item's itemType deciding its layout. onCreateViewHolder inflates the matching binding and
 * attaches a click listener once for each holder. onBindViewHolder casts the holder and the item
 * by that same type, then fills in the icon, its tint and the name. A click is resolved to the
 * holder's current position, checked against the list bounds and passed to the listener. A
 * checkbox click first flips isChecked in the shared item list and redraws that row, so the
 * listener already sees the new state.
 */
package xyz.fenvaria.messenger.shared.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.databinding.ItemMessageMenuCheckboxBinding
import xyz.fenvaria.messenger.shared.databinding.ItemMessageMenuNormalBinding
import xyz.fenvaria.messenger.shared.ui.adapter.IMultiItem

/**
 * The list is stored by reference, so toggles made on click write into the caller's own
 * CheckboxAdapterItem objects.
 */
class MessageMenuAdapter(private val mItems: List<IMultiItem>, private val mListener: OnMessageMenuClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These values serve both as item types and as RecyclerView view types, so the holder made
         * for a view type always matches the item bound to it.
         */
        private const val ITEM_TYPE_NORMAL = 0
        private const val ITEM_TYPE_CHECKBOX = 1
    }

    data class CheckboxAdapterItem(
        val id: Int,
        val iconResId: Int,
        val nameResId: Int,
        var isChecked: Boolean,
    ) : IMultiItem {
        override val itemType: Int
            get() = ITEM_TYPE_CHECKBOX
    }

    data class NormalAdapterItem(
        val id: Int,
        val iconResId: Int,
        val nameResId: Int
    ) : IMultiItem {
        override val itemType: Int
            get() = ITEM_TYPE_NORMAL
    }

    class CheckboxViewHolder(public val binding: ItemMessageMenuCheckboxBinding) : RecyclerView.ViewHolder(binding.root)

    class NormalViewHolder(public val binding: ItemMessageMenuNormalBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return mItems[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mItems[position]
        when (item.itemType) {
            // These casts depend on onCreateViewHolder having built the holder for the same type,
            // and an itemType that matches neither constant is left unbound.
            ITEM_TYPE_NORMAL -> handleNormalItem(holder as NormalViewHolder, item as NormalAdapterItem)
            ITEM_TYPE_CHECKBOX -> handleCheckboxItem(holder as CheckboxViewHolder, item as CheckboxAdapterItem)
        }
    }

    private fun handleNormalItem(holder: NormalViewHolder, item: NormalAdapterItem) {
        holder.binding.ivMessageMenuNormalItemIcon.setImageResource(item.iconResId)
        holder.binding.ivMessageMenuNormalItemIcon.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.quick_popup_received_msg))
        holder.binding.tvMessageMenuNormalItemName.setText(item.nameResId)
    }

    private fun handleCheckboxItem(holder: CheckboxViewHolder, item: CheckboxAdapterItem) {
        holder.binding.ivMessageMenuCheckboxItemIcon.setImageResource(item.iconResId)
        holder.binding.ivMessageMenuCheckboxItemIcon.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.quick_popup_received_msg))
        holder.binding.tvMessageMenuCheckboxItemName.setText(item.nameResId)
        holder.binding.ivMessageMenuCheckboxItemStatus.isSelected = item.isChecked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any viewType other than ITEM_TYPE_NORMAL gets the checkbox layout.
        if (viewType == ITEM_TYPE_NORMAL) {
            val binding =
                ItemMessageMenuNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = NormalViewHolder(binding).apply {
                // The listener is attached once, and because the holder is recycled across rows,
                // the position is looked up only at click time.
                itemView.setOnClickListener { onClickNormalItem(this) }
            }
        } else {
            val binding =
                ItemMessageMenuCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = CheckboxViewHolder(binding).apply {
                itemView.setOnClickListener { onClickCheckboxItem(this) }
            }
        }

        return viewHolder
    }

    private fun onClickNormalItem(holder: NormalViewHolder) {
        val position = holder.bindingAdapterPosition
        // bindingAdapterPosition is -1 (NO_POSITION) while the holder is unbound or a change is
        // pending, so those clicks are dropped.
        if(position < 0 || position >= mItems.size) {
            return
        }
        mListener.onClickNormalMenu(mItems[position] as NormalAdapterItem, position)
    }

    private fun onClickCheckboxItem(holder: CheckboxViewHolder) {
        val position = holder.bindingAdapterPosition
        if(position < 0 || position >= mItems.size) {
            return
        }
        //Toggling state
        (mItems[position] as CheckboxAdapterItem).isChecked = !(mItems[position] as CheckboxAdapterItem).isChecked
        // Rebinds only this row so the status icon's isSelected shows the flipped value, for
        // example false becoming true.
        notifyItemChanged(position)

        // The listener receives the item after the toggle, with the new isChecked.
        mListener.onClickCheckboxMenu(mItems[position] as CheckboxAdapterItem, position)
    }

    public interface OnMessageMenuClickListener {
        fun onClickNormalMenu(item: NormalAdapterItem, position: Int)
        fun onClickCheckboxMenu(item: CheckboxAdapterItem, position: Int)
    }
}
