/*
 * Shows GIF thumbnails in a RecyclerView panel. Each image URL is built from baseUrl plus the
 * item's relative url and loaded with Glide. One placeholder drawable covers both loading and
 * errors. The adapter owns its item list, which setNewData replaces wholesale. Clicks report
 * baseUrl, the item and its position to the listener.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.GifItemInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerPanelPictureBinding

class GifPanelPictureAdapter(
    var baseUrl: String,
    private val mData: MutableList<PictureAdapterItem>,
    private val mListener: OnGifPanelPictureItemListener
) :
    RecyclerView.Adapter<GifPanelPictureAdapter.PictureViewHolder>() {
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Replaces every item and refreshes the whole list, so all visible rows rebind; no per-item
     * change animations run.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<PictureAdapterItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        Glide.with(holder.itemView)
            .load("${baseUrl}${mData[position].info.url}")
            .placeholder(R.drawable.shape_placeholder_radius_bg)
            .error(R.drawable.shape_placeholder_radius_bg)
            .into(holder.binding.ivStickerPanelPictureItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PictureViewHolder {
        val binding =
            ItemStickerPanelPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictureViewHolder(binding).also {
            // Registered once per holder, when the holder is created. The position is therefore
            // looked up at click time, not captured at bind time.
            it.itemView.setOnClickListener { view ->
                handlePictureClick(it, this, view)
            }
        }
    }

    companion object {
        private fun handlePictureClick(
            holder: PictureViewHolder,
            mAdapter: GifPanelPictureAdapter,
            it: View
        ) {
            // This is -1 (NO_POSITION) while an item is being removed or a layout is pending. The
            // range check ignores that value, and also any stale index left after setNewData
            // shrank the list.
            val adapterPos = holder.bindingAdapterPosition
            if (adapterPos >= 0 && adapterPos < mAdapter.mData.size) {
                mAdapter.mListener.onClickGifPanelPictureItem(
                    mAdapter.baseUrl,
                    mAdapter.mData[adapterPos],
                    adapterPos
                )
            }
        }
    }

    /**
     * Holds the view binding, so binding code reaches the image view without calling findViewById.
     */
    class PictureViewHolder(val binding: ItemStickerPanelPictureBinding) :
        RecyclerView.ViewHolder(binding.root)

    data class PictureAdapterItem(
        val info: GifItemInfo
    )

    interface OnGifPanelPictureItemListener {
        fun onClickGifPanelPictureItem(baseUrl: String?, data: PictureAdapterItem, position: Int)
    }
}
