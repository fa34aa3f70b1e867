/*
 * Backs the sticker category strip: it loads each group's icon with Glide and shows a status view
 * only on the selected item. Selection is kept both in each item's isSelected flag and in
 * mSelectedIndex. Taps and the guid-based updateSelectedItem both go through the position
 * overload, which keeps the two in step and rebinds only the rows that changed.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerPanelCategoryBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener

class StickerPanelCategoryAdapter(
    var baseUrl: String,
    private val mData: MutableList<CategoryAdapterItem>,
    private val mListener: OnItemClickListener<CategoryAdapterItem>
) : RecyclerView.Adapter<StickerPanelCategoryAdapter.CategoryViewHolder>() {
    /**
     * -1 means nothing has been selected yet.
     */
    private var mSelectedIndex = -1

    data class CategoryAdapterItem(val info: StickerGroupInfo, var isSelected: Boolean = false)

    class CategoryViewHolder(val binding: ItemStickerPanelCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemStickerPanelCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = CategoryViewHolder(binding)
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) during layout changes,
            // so out-of-range positions are ignored. The selection is updated before the listener
            // runs.
            if (position >= 0 && position < mData.size) {
                updateSelectedItem(position)
                mListener.onItemClick(mData[position], position)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = mData[position]
        val iconUrl = if (item.info.iconUrl.startsWith("assets://")) {
            "file:///android_asset/${
                item.info.iconUrl.substringAfter(
                    "assets://",
                    item.info.iconUrl
                )
            }"
        } else {
            "$baseUrl${item.info.iconUrl}"
        }
        Glide.with(holder.itemView.context)
            .load(iconUrl)
            .into(holder.binding.ivStickerPanelCategoryItemIcon)
        holder.binding.vStickerPanelCategoryItemStatus.visibility = when (item.isSelected) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun getItemCount(): Int = mData.count()

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<CategoryAdapterItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun updateSelectedItem(groupGuid: String): Int {
        // The index is -1 when no group matches, and the position overload then leaves the
        // selection unchanged.
        val index = mData.indexOfFirst { it.info.guid == groupGuid }
        updateSelectedItem(index)
        return index
    }

    fun updateSelectedItem(position: Int) {
        // Reselecting the current position does nothing, so no rebind happens.
        if (position < 0 || position >= mData.size || mSelectedIndex == position) return
        val count = mData.size
        if (mSelectedIndex == -1) {
            mData[position].isSelected = true
            notifyItemChanged(position)
        } else {
            // E.g. moving from 2 to 5 clears item 2, sets item 5 and rebinds both rows.
            if (mSelectedIndex in 0 until count) {
                mData[mSelectedIndex].isSelected = false
                notifyItemChanged(mSelectedIndex)
            }
            mData[position].isSelected = true
            notifyItemChanged(position)
        }
        mSelectedIndex = position
    }

    /**
     * Works like the lookup in updateSelectedItem but does not touch the selection. With duplicate
     * guids the first match wins.
     */
    fun findSpecifiedItemPosition(groupGuid: String): Int {
        mData.forEachIndexed { index, item ->
            if (item.info.guid == groupGuid) {
                return index
            }
        }
        return -1
    }

}
