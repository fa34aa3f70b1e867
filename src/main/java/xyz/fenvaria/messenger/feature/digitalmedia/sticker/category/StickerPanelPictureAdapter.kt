/*
 * Shows the sticker images of one pack, with each image loaded by Glide from a file inside that
 * pack's "Sticker" folder, found through mItemGuid. A tap on a cell passes the item and its
 * position to mListener.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import xyz.fenvaria.messenger.shared.data.pojo.StickerItemInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerPanelPictureBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerPanelPictureAdapter(
  private val mItemGuid: String,
  private val mData: MutableList<PictureAdapterItem>,
  private val mListener: OnItemClickListener<PictureAdapterItem>
) : RecyclerView.Adapter<StickerPanelPictureAdapter.PictureViewHolder>() {

  class PictureViewHolder(
    val binding: ItemStickerPanelPictureBinding
  ) : RecyclerView.ViewHolder(binding.root)

  /**
   * Returns null when the pack's folder does not exist, and binding then hands that null to Glide.
   * Otherwise it returns the path resolved against the folder, without checking that the file
   * itself exists.
   */
  private fun getPicturePath(context: Context, path: String): File? {
    val stickerGroupPath =
      FileUtils.getSourceSpecifiedFile(context, "Sticker", mItemGuid)
    if (!stickerGroupPath.exists()) return null
    return File(stickerGroupPath, path)
  }

  override fun getItemCount(): Int = mData.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder = PictureViewHolder(

  with(LayoutInflater.from(parent.context)) {
    ItemStickerPanelPictureBinding.inflate(this, parent, false)
  }).also { viewHolder ->
    viewHolder.itemView.setOnClickListener {
      // bindingAdapterPosition can be NO_POSITION (-1) while the list is updating, and the index
      // check drops such taps.
      val position = viewHolder.bindingAdapterPosition
      if (position in mData.indices) mListener.onItemClick(mData[position], position)
    }
  }

  override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
    Glide.with(holder.itemView)
      .load(getPicturePath(holder.itemView.context, mData[position].info.path))
      .into(holder.binding.ivStickerPanelPictureItem)
  }

  /**
   * info.path is relative to the pack folder that getPicturePath resolves.
   */
  data class PictureAdapterItem(val info: StickerItemInfo)
}
