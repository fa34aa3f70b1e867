/*
 * Renders a sticker panel as one flat RecyclerView list mixing group title rows, sticker
 * thumbnails, "add" rows showing a count, and a "browse more" row. Each entry's itemType drives
 * both which holder is created and how it is bound. Click handlers are attached once when a holder
 * is created, and they look up the current entry by bindingAdapterPosition when the click happens.
 * Picture clicks either apply a downloaded sticker or ask the listener to add its group, passing
 * baseUrl along. setNewData clears and refills the list passed into the constructor in place.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerItemInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerPanelContentAddBinding
import xyz.fenvaria.messenger.shared.databinding.ItemStickerPanelContentMoreBinding
import xyz.fenvaria.messenger.shared.databinding.ItemStickerPanelContentPictureBinding
import xyz.fenvaria.messenger.shared.databinding.ItemStickerPanelContentTitleBinding
import xyz.fenvaria.messenger.shared.ui.adapter.IMultiItem
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder
import xyz.fenvaria.messenger.shared.util.FileUtils

/**
 * baseUrl is mutable, but changing it does not rebind rows already shown; new values only reach
 * later binds and clicks.
 */
class StickerPanelContentAdapter(
    var baseUrl: String,
    private val mData: MutableList<IMultiItem>,
    private val mListener: StickerPanelContentClickListener
) : RecyclerView.Adapter<MultiViewHolder>() {

    /**
     * getItemViewType returns an entry's itemType unchanged, so each item class must report
     * exactly one of these values.
     */
    companion object {
        const val ITEM_TYPE_TITLE = 0 // title
        const val ITEM_TYPE_PICTURE = 1 // image
        const val ITEM_TYPE_ADD = 2 // add
        const val ITEM_TYPE_MORE = 3 // browse more
    }

    interface StickerPanelContentClickListener {
        fun onClickAddSticker(baseUrl: String, groupGuid: String, position: Int)
        fun onClickApplySticker(item: PictureAdapterItem, position: Int)
        fun onClickBrowseMore()
    }

    class TitleViewHolder(val binding: ItemStickerPanelContentTitleBinding) : MultiViewHolder(binding.root)

    class PictureViewHolder(val binding: ItemStickerPanelContentPictureBinding) : MultiViewHolder(binding.root)

    class AddViewHolder(val binding: ItemStickerPanelContentAddBinding) : MultiViewHolder(binding.root)

    class MoreViewHolder(val binding: ItemStickerPanelContentMoreBinding) : MultiViewHolder(binding.root)

    data class TitleAdapterItem(
        override val groupGuid: String,
        val title: String
    ) : IStickerMultiItem {
        override val itemType = ITEM_TYPE_TITLE
    }

    /**
     * isDownloaded decides both the image source and which listener method a click calls; changing
     * it does not refresh the row until the adapter is notified.
     */
    data class PictureAdapterItem(
        override val groupGuid: String,
        val info: StickerItemInfo,
        var isDownloaded: Boolean = false // Whether it has been downloaded to the local
    ) : IStickerMultiItem {
        override val itemType = ITEM_TYPE_PICTURE
    }

    data class AddAdapterItem(
        override val groupGuid: String,
        val count: Int
    ) : IStickerMultiItem {
        override val itemType = ITEM_TYPE_ADD
    }

    /**
     * MoreAdapterItem is not an IStickerMultiItem, so findSpecifiedItemPosition skips it.
     * onBindViewHolder has no branch for it, so its row keeps whatever its inflated layout shows.
     */
    object MoreAdapterItem : IMultiItem {
        override val itemType = ITEM_TYPE_MORE
    }

    override fun getItemCount(): Int = mData.size

    override fun getItemViewType(position: Int): Int = mData[position].itemType

    /**
     * Replaces every entry and rebinds all rows without computing differences.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<IMultiItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * An unknown type fails at creation with IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder =
        when (viewType) {
            ITEM_TYPE_TITLE -> createTitleViewHolder(parent)
            ITEM_TYPE_PICTURE -> createPictureViewHolder(parent)
            ITEM_TYPE_ADD -> createAddViewHolder(parent)
            ITEM_TYPE_MORE -> createMoreViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type")
        }

    /**
     * The casts assume that itemType matches the concrete class. An entry reporting
     * ITEM_TYPE_PICTURE that is not a PictureAdapterItem throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        val item = mData[position]
        when (item.itemType) {
            ITEM_TYPE_TITLE -> handleTitleItem(holder as TitleViewHolder, item as TitleAdapterItem)
            ITEM_TYPE_PICTURE -> handlePictureItem(holder as PictureViewHolder, item as PictureAdapterItem)
            ITEM_TYPE_ADD -> handleAddItem(holder as AddViewHolder, item as AddAdapterItem)
        }
    }

    private fun createTitleViewHolder(parent: ViewGroup): TitleViewHolder =
        TitleViewHolder(
            ItemStickerPanelContentTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    private fun createPictureViewHolder(parent: ViewGroup): PictureViewHolder =
        PictureViewHolder(
            ItemStickerPanelContentPictureBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // bindingAdapterPosition is -1 while a holder is being removed or animated, so the
            // range check drops clicks that have no current entry.
            itemView.setOnClickListener { view ->
                bindingAdapterPosition.takeIf { it >= 0 && it < mData.size }?.let { position ->
                    val item = mData[position] as PictureAdapterItem
                    if (item.isDownloaded) {
                        mListener.onClickApplySticker(mData[position] as PictureAdapterItem, position)
                    } else {
                        mListener.onClickAddSticker(baseUrl, item.groupGuid, position)
                    }
                }
            }
        }

    private fun createAddViewHolder(parent: ViewGroup): AddViewHolder =
        AddViewHolder(
            ItemStickerPanelContentAddBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // The as? cast lets a click on any group entry forward its groupGuid, the same call a
            // click on a picture that is not downloaded makes.
            itemView.setOnClickListener { view ->
                bindingAdapterPosition.takeIf { it >= 0 && it < mData.size }
                    ?.let { position ->
                        (mData[position] as? IStickerMultiItem)?.let { item ->
                            mListener.onClickAddSticker(baseUrl, item.groupGuid, position)
                        }
                    }
            }
        }

    private fun createMoreViewHolder(parent: ViewGroup): MoreViewHolder =
        MoreViewHolder(
            ItemStickerPanelContentMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // The listener sits on the text view rather than the whole row. The position is
            // checked only to ignore stale holders and is otherwise unused.
            binding.tvStickerPanelContentMoreItem.setOnClickListener { view ->
                bindingAdapterPosition.takeIf { it >= 0 && it < mData.size }
                    ?.let { position ->
                        mListener.onClickBrowseMore()
                    }
            }
        }

    private fun handleTitleItem(holder: TitleViewHolder, item: TitleAdapterItem) {
        holder.binding.tvStickerPanelContentTitleItemName.text = item.title
    }

    private fun handlePictureItem(holder: PictureViewHolder, item: PictureAdapterItem) {
        // Downloaded stickers load from the local file, others from the remote url
        Glide.with(holder.itemView.context)
            .load(
                if (item.isDownloaded) {
                    // The local file is resolved under the "Sticker" resources for the sticker's
                    // own info.groupGuid and path. The remote branch concatenates with no
                    // separator, so baseUrl "a/" and url "b.png" load "a/b.png".
                    FileUtils.getSpecifiedGroupResourceFile(
                        holder.itemView.context,
                        "Sticker",
                        item.info.groupGuid,
                        item.info.path
                    )
                } else {
                    "$baseUrl${item.info.url}"
                }
            )
            .placeholder(R.drawable.shape_placeholder_radius_bg)
            .error(R.drawable.shape_placeholder_radius_bg)
            .into(holder.binding.ivStickerPanelContentPictureItemThumbnail)
    }

    /**
     * The count is inserted through a formatted string resource, so its wording follows the
     * current locale.
     */
    private fun handleAddItem(holder: AddViewHolder, item: AddAdapterItem) {
        holder.binding.tvStickerPanelContentAddItemCount.text =
            holder.itemView.context.getString(R.string.fill_digital_media_count, item.count)
    }

    /**
     * Gives title, picture and add entries a common groupGuid for click handling and lookup.
     */
    interface IStickerMultiItem : IMultiItem {
        val groupGuid: String
    }

    /**
     * Linear scan in list order that returns the first match. For [Title g1, Picture g1, Add g2],
     * searching g2 returns 2. It returns -1 when nothing matches.
     */
    fun findSpecifiedItemPosition(groupGuid: String): Int {
        mData.forEachIndexed { index, item ->
            if ((item as? IStickerMultiItem)?.groupGuid == groupGuid) return index
        }
        return -1
    }

    /**
     * No bounds check: an out-of-range position throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): IMultiItem {
        return mData[position]
    }
}
