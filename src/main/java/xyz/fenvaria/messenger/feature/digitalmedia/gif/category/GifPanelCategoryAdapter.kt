/*
 * Shows GIF category names in a horizontal-agnostic RecyclerView list and highlights at most one
 * of them as selected. The adapter owns the list passed to its constructor, and setNewData
 * replaces its contents in place. A row click is passed to the listener with the row's item and
 * position. The selected look changes only through updateSelectedItem, which flips the isSelected
 * flags and refreshes just the old and new rows.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.shared.data.pojo.GifTagItemInfo
import xyz.fenvaria.messenger.shared.databinding.ItemGifPanelCategoryBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener

class GifPanelCategoryAdapter(
    private val mData: MutableList<CategoryAdapterItem>,
    private val mListener: OnItemClickListener<CategoryAdapterItem>
) : RecyclerView.Adapter<GifPanelCategoryAdapter.CategoryViewHolder>() {

    /**
     * Index of the row that is currently selected, or -1 before any selection; it is kept
     * separately so the old row can be cleared without scanning the list.
     */
    private var mSelectedIndex: Int = -1

    override fun getItemCount(): Int = mData.size

    /**
     * Swaps the whole list and redraws every row; the saved selected index is left as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<CategoryAdapterItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Ignores indexes outside the list and repeated selection of the same row, so no needless
     * rebinds happen.
     */
    fun updateSelectedItem(index: Int) {
        if (index < 0 || index >= mData.size || mSelectedIndex == index) {
            return
        }
        val currentSize = mData.size
        // The previous index is checked again because the list may have shrunk since it was
        // stored.
        if (mSelectedIndex in 0..<currentSize) {
            mData[mSelectedIndex].isSelected = false
            notifyItemChanged(mSelectedIndex)
        }
        mData[index].isSelected = true
        notifyItemChanged(index)
        mSelectedIndex = index
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = mData[position]
        holder.binding.tvGifPanelCategoryItemName.text = item.info.name
        // A selected row gets a bold name, the TextView's selected state for state-based styling,
        // and a visible status view.
        holder.binding.tvGifPanelCategoryItemName.paint.isFakeBoldText = item.isSelected
        holder.binding.tvGifPanelCategoryItemName.isSelected = item.isSelected
        holder.binding.vStickerPanelCategoryItemStatus.visibility = when (item.isSelected) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemGifPanelCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        // The listener is attached once per holder when it is created, not on every bind.
        return CategoryViewHolder(binding).also { holder ->
            holder.itemView.setOnClickListener {
                handleClick(
                    holder,
                    this,
                    it
                )
            }
        }
    }

    private fun handleClick(vh: CategoryViewHolder, adapter: GifPanelCategoryAdapter, v: View) {
        val adapterPosition = vh.bindingAdapterPosition
        // The position is -1 while a row is being removed or its adapter is pending, so the range
        // check drops such clicks.
        if (adapterPosition in 0..<adapter.mData.size) {
            adapter.mListener.onItemClick(adapter.mData[adapterPosition], adapterPosition)
        }
    }

    /**
     * isSelected is mutable and is read by onBindViewHolder to draw the highlight.
     */
    data class CategoryAdapterItem(
        val info: GifTagItemInfo,
        var isSelected: Boolean = false
    )

    class CategoryViewHolder(val binding: ItemGifPanelCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
