/*
 * Shows each of the user's sticker groups as a row with its name, a delete button and a horizontal
 * strip of up to four preview stickers drawn by a nested StickerStorePictureAdapter. The adapter
 * owns a mutable list that the fragment fills with setNewData, trims with removeAt and reorders
 * with moveData while rows are dragged. Taps on the row, the preview strip and the delete button
 * are resolved to the holder's current position and reported through OnStickerMineClickListener,
 * together with the base URL set by updateBaseUrl.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Collections
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store.StickerStorePictureAdapter
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerMineBinding
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerMineAdapter(
    private var mBaseUrl: String,
    private val mData: MutableList<StickerAdapterItem>,
    private val mListener: OnStickerMineClickListener
) : RecyclerView.Adapter<StickerMineAdapter.StickerViewHolder>() {
    /**
     * Returns a copy, so callers cannot change the adapter's list without a matching notify call.
     */
    val data: List<StickerAdapterItem>
        get() = mData.toList()

    interface OnStickerMineClickListener {
        fun onStickerClick(baseUrl: String, item: StickerAdapterItem, position: Int)
        fun onStickerDeleteClick(item: StickerAdapterItem, position: Int)
    }

    data class StickerAdapterItem(
        val info: StickerGroupInfo
    )

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Swaps rather than removing and reinserting, to match the Collections.swap that
     * StickerItemTouchHelper applies to the stored file.
     */
    fun moveData(fromPosition: Int, toPosition: Int) {
        Collections.swap(mData, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun removeAt(position: Int) {
        // A position outside the list is ignored instead of throwing.
        if (position in mData.indices) {
            mData.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<StickerAdapterItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateBaseUrl(url: String) {
        mBaseUrl = url
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val context: Context = holder.itemView.context ?: return
        val item = mData[position]
        // Example: a group with 7 stickers shows its first 4, and a group with 2 shows both.
        val maxCount = MAX_STICKER_COUNT.coerceAtMost(item.info.items.size)
        val pictureItems = item
            .info
            .items
            .subList(0, maxCount)
            .map {
                // The download state is checked on every bind, once for each shown preview.
                val isDownloaded = FileUtils.isStickerGroupDownloaded(context, it.groupGuid)
                StickerStorePictureAdapter.PictureAdapterItem(
                    info = it,
                    isDownloaded = isDownloaded
                )
            }
            .toMutableList()
        holder.binding.apply {
            tvStickerStoreName.text = item.info.name
            // The inner list is set up once per view holder and again when the base URL changes.
            // Recycled holders otherwise keep their adapter and only get new data.
            if (rvStickerMinePicture.adapter == null || holder.pictureBaseUrl != mBaseUrl) {
                holder.pictureBaseUrl = mBaseUrl
                rvStickerMinePicture.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                (rvStickerMinePicture.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                // Decorations stay on the view across rebinds. This check keeps another divider
                // from stacking up each time the inner adapter is rebuilt for a new base URL.
                if (rvStickerMinePicture.itemDecorationCount == 0) {
                    rvStickerMinePicture.addItemDecoration(
                        ColorDividerItemDecoration(
                            Color.TRANSPARENT,
                            rvStickerMinePicture.resources.getDimensionPixelSize(R.dimen.dp_8),
                            1,
                            0
                        )
                    )
                }
                // The new inner adapter captures mBaseUrl, which is why a base URL change forces
                // this branch instead of setNewData.
                rvStickerMinePicture.adapter = StickerStorePictureAdapter(
                    mBaseUrl = mBaseUrl,
                    mCurrentGroupGuid = item.info.guid,
                    mData = pictureItems
                )
            } else {
                (rvStickerMinePicture.adapter as StickerStorePictureAdapter).setNewData(
                    item.info.guid, pictureItems
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemStickerMineBinding.inflate(layoutInflater, parent, false)
        return StickerViewHolder(binding).apply {
            // Listeners are set once per holder and read the position at click time, because the
            // holder is rebound to other rows as it is recycled.
            itemView.setOnClickListener { onItemClick(this@apply, this@StickerMineAdapter, it) }
            binding.rvStickerMinePicture.setOnTouchListener { v, event -> onPictureTouch(this@apply, v, event) }
            binding.rvStickerMinePicture.setOnClickListener { onPictureClick(this@apply, this@StickerMineAdapter, it) }
            binding.ivStickerMineDelete.setOnClickListener { onDeleteClick(this@apply, this@StickerMineAdapter, it) }
        }
    }

    private companion object {
        private const val MAX_STICKER_COUNT = 4

        /**
         * Passes every touch on the preview strip to the row view, so the row can show its pressed
         * state and handle the tap as its own click. Returning false lets the strip still handle
         * the event and scroll horizontally.
         */
        fun onPictureTouch(holder: StickerViewHolder, v: View, event: MotionEvent): Boolean {
            holder.binding.apply {
                holder.itemView.onTouchEvent(event)
                return false
            }
        }

        fun onItemClick(holder: StickerViewHolder, adapter: StickerMineAdapter, view: View) {
            adapter.apply {
                // bindingAdapterPosition is -1 while the holder has no adapter position, and the
                // indices check drops such clicks.
                holder.bindingAdapterPosition.let {
                    if (it in mData.indices) {
                        mListener.onStickerClick(mBaseUrl, mData[it], it)
                    }
                }
            }
        }

        fun onDeleteClick(holder: StickerViewHolder, adapter: StickerMineAdapter, view: View) {
            holder.bindingAdapterPosition.let {
                if (it in adapter.mData.indices) {
                    adapter.mListener.onStickerDeleteClick(adapter.mData[it], it)
                }
            }
        }

        /**
         * Reports the same onStickerClick as a tap on the row.
         */
        fun onPictureClick(holder: StickerViewHolder, adapter: StickerMineAdapter, view: View) {
            adapter.apply {
                holder.bindingAdapterPosition.let {
                    if (it in mData.indices) {
                        mListener.onStickerClick(mBaseUrl, mData[it], it)
                    }
                }
            }
        }
    }

    class StickerViewHolder(val binding: ItemStickerMineBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The base URL that the current inner adapter was built with. It is null until the first
         * bind, so that bind always builds one.
         */
        var pictureBaseUrl: String? = null
    }
}
