/*
 * Holds the image and text views of one sticker store row. Each view is found on first access and
 * kept for the holder's lifetime, so rebinding a recycled row does not repeat the lookup.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.shared.R

/**
 * 表情商店界面适配器的view holder
 *
 */
class StickerStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivStickerStoreImage by lazy { itemView.findViewById<ImageView>(R.id.iv_sticker_store_image) }
    val tvStickerStoreDownload by lazy {
        itemView.findViewById<TextView>(R.id.tv_sticker_store_download)
    }
    val tvStickerStoreName by lazy { itemView.findViewById<TextView>(R.id.tv_sticker_store_name) }
}
