/*
 * Shows one row per sticker group, with its banner loaded through Glide and its name as text.
 * setData copies the given groups into a list the adapter owns and redraws every row. Each row's
 * click listener looks up its group at tap time and passes it to the listener given to the
 * constructor.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo

/**
 * 表情商店适配器
 *
 */
class StickerStoreAdapter(
        private val onStickerItemClickListener: OnStickerItemClickListener
) :
        RecyclerView.Adapter<StickerStoreViewHolder>() {

    /**
     * Null until the first setData call, so the count is 0 before then.
     */
    private var stickerGroupInfoList: ArrayList<StickerGroupInfo>? = null

    override fun getItemCount() = stickerGroupInfoList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): StickerStoreViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_sticker_store_view, parent, false)
        val stickerMallViewHolder = StickerStoreViewHolder(view)
        stickerMallViewHolder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when the holder is created, so a
            // recycled holder reports the group it currently shows.
            stickerGroupInfoList?.get(stickerMallViewHolder.absoluteAdapterPosition)
                    ?.let { it1 -> onStickerItemClickListener.onStickerItemClicked(it1) }
        }
        return stickerMallViewHolder
    }

    fun setData(stickerModels: ArrayList<StickerGroupInfo>) {
        // Elements are copied, so later changes to the caller's list do not reach the adapter.
        // Passing 3 groups after 5 leaves exactly 3 rows.
        if (stickerGroupInfoList != null) {
            stickerGroupInfoList?.clear()
            stickerGroupInfoList?.addAll(stickerModels)
        } else {
            stickerGroupInfoList = ArrayList()
            stickerGroupInfoList?.addAll(stickerModels)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StickerStoreViewHolder, i: Int) {
        val stickerGroupInfo = stickerGroupInfoList?.get(i)
        Glide.with(holder.itemView.context)
                .load(stickerGroupInfo?.bannerUrl)
            .into(holder.ivStickerStoreImage)
        // A missing name shows as empty text rather than as the name a recycled row showed before.
        holder.tvStickerStoreName.text = stickerGroupInfo?.name ?: ""
    }

    interface OnStickerItemClickListener {
        fun onStickerItemClicked(stickerModel: StickerGroupInfo)
    }
}
