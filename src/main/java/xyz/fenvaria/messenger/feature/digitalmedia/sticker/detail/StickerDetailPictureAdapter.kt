/*
 * Shows the pictures of one sticker group in a RecyclerView, loading each with Glide from a local
 * file or from the network. Each PictureAdapterItem pairs sticker info with a downloaded flag, and
 * that flag alone decides the source. The adapter keeps the list it is given and has no update
 * methods, so changes to items must be signalled from outside.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerItemInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerDetailPictureBinding
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerDetailPictureAdapter(
    private val mBaseUrl: String,
    private val mData: List<PictureAdapterItem>
) : RecyclerView.Adapter<StickerDetailPictureAdapter.PictureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val binding = ItemStickerDetailPictureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PictureViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        val item = mData[position]
        // Binding the request to the item view ties the load to that view's lifecycle. The same
        // placeholder drawable is shown while loading and on error.
        Glide.with(holder.itemView)
            .load(
                if (item.isDownloaded) {
                    // Downloaded stickers resolve to a local file built from the "Sticker"
                    // category, the group guid and the item's relative path.
                    FileUtils.getSpecifiedGroupResourceFile(
                        holder.itemView.context,
                        "Sticker",
                        // 表情组 guid
                        item.info.groupGuid,
                        // 表情文件路径
                        item.info.path
                    )
                } else {
                    // Plain concatenation with no separator added, so a base URL ending in "/"
                    // needs a url without a leading "/", or one of the two must supply it.
                    mBaseUrl + mData[position].info.url
                }
            )
            .placeholder(R.drawable.shape_placeholder_radius_bg)
            .error(R.drawable.shape_placeholder_radius_bg)
            .into(holder.binding.ivStickerDetailPicture)
    }

    class PictureViewHolder(val binding: ItemStickerDetailPictureBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One row's data: the sticker's info and whether its file is already stored locally.
     */
    data class PictureAdapterItem(
        val info: StickerItemInfo,
        val isDownloaded: Boolean
    )
}
