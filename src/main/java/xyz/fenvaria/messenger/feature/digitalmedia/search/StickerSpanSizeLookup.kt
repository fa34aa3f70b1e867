/*
 * Tells a GridLayoutManager how many spans each sticker panel cell takes, reading the item type
 * from the attached StickerPanelContentAdapter.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelContentAdapter

class StickerSpanSizeLookup(private val recyclerView: RecyclerView) :
    GridLayoutManager.SpanSizeLookup() {

    // Item types 0 and 3 span the whole row
    override fun getSpanSize(position: Int): Int {
        // Throws if the adapter is missing or of another type.
        val adapter = recyclerView.adapter as StickerPanelContentAdapter
        val itemType = adapter.getItem(position).itemType
        return if (itemType == 0
            || itemType == 3
        ) {
            6
        } else {
            1
        }
    }

}
