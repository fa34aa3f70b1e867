/*
 * Lists cache folders as rows that can be toggled, and shows each folder's size formatted for
 * display. A tap flips isSelected on the shared item object and rebinds that row, and
 * getSelectedItems reads the same flags back from the list. The list passed to the constructor is
 * the adapter's only state.
 */
package xyz.fenvaria.messenger.feature.advance

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import xyz.fenvaria.messenger.databinding.ItemAppCacheClearBinding
import xyz.fenvaria.messenger.shared.util.FileUtils

class AppCacheClearAdapter(private val mData: List<ResourceAdapterItem>) :
    RecyclerView.Adapter<AppCacheClearAdapter.ResourceViewHolder>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Returns the items in list order, and returns an empty list when nothing has been toggled on.
     */
    fun getSelectedItems(): List<ResourceAdapterItem> {
        val selectedItems = mutableListOf<ResourceAdapterItem>()
        for (item in mData) {
            if (item.isSelected) {
                selectedItems.add(item)
            }
        }
        return selectedItems
    }

    override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
        holder.binding.ivAppCacheClearItemStatus.isSelected = mData[position].isSelected
        holder.binding.tvAppCacheClearItemName.text = mData[position].name
        val context = holder.itemView.context
        context?.run {
            // The size is worked out again each time the row binds, from
            // FileUtils.calculateFolderSize on the item's file.
            holder.binding.tvAppCacheClearItemSize.text = Formatter.formatFileSize(
                this, FileUtils.calculateFolderSize(mData[position].file)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
        val binding = ItemAppCacheClearBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ResourceViewHolder(binding)
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // The bounds check skips clicks while the holder has no adapter position, such as
            // NO_POSITION (-1) during removal.
            if (position in 0 until mData.size) {
                mData[position].isSelected = !mData[position].isSelected
                notifyItemChanged(position)
            }
        }
        return holder
    }

    /**
     * isSelected is mutable so that a tap changes the item in place, which getSelectedItems later
     * reads.
     */
    data class ResourceAdapterItem(
        val name: String,
        val file: File,
        var isSelected: Boolean
    )

    class ResourceViewHolder(val binding: ItemAppCacheClearBinding) :
        RecyclerView.ViewHolder(binding.root)
}
