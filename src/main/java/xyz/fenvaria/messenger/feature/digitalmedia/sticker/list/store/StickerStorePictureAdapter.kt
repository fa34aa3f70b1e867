/*
 * Shows the previews of one sticker group in a horizontal strip. Glide loads each image from the
 * local group folder when it is downloaded, and otherwise from the base URL joined to the item's
 * relative URL. The parent row adapter creates one per row and later calls setNewData, which
 * replaces the items only when the group guid changes.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerItemInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerStorePictureBinding
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerStorePictureAdapter(
    private val mBaseUrl: String,
    private var mCurrentGroupGuid: String,
    private val mData: MutableList<PictureAdapterItem>,
) : RecyclerView.Adapter<StickerStorePictureAdapter.PictureViewHolder>() {

    class PictureViewHolder(val binding: ItemStickerStorePictureBinding) : RecyclerView.ViewHolder(binding.root)

    data class PictureAdapterItem(val info: StickerItemInfo, val isDownloaded: Boolean)

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(groupGuid: String, data: List<PictureAdapterItem>) {
        /**
         * When the guid matches, the current items are kept, even if the new list carries
         * different download flags.
         */
        if (groupGuid == mCurrentGroupGuid) return
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
        /**
         * The guid is stored only after the swap, so the next call compares against the group now
         * shown.
         */
        mCurrentGroupGuid = groupGuid
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        val item = mData[position]
        // The same rounded placeholder shows while loading and when loading fails; downloaded
        // stickers are read from the "Sticker" folder of their group.
        Glide.with(holder.itemView)
            .load(
                if (item.isDownloaded)
                    FileUtils.getSpecifiedGroupResourceFile(holder.itemView.context, "Sticker", item.info.groupGuid, item.info.path)
                else mBaseUrl + mData[position].info.url
            )
            .placeholder(R.drawable.shape_placeholder_radius_bg)
            .error(R.drawable.shape_placeholder_radius_bg)
            .into(holder.binding.ivStickerStorePicture)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PictureViewHolder {
        return PictureViewHolder(
            ItemStickerStorePictureBinding.inflate(
                (LayoutInflater.from(parent.context)),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
