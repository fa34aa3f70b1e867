/*
 * Lets the user reorder their sticker groups by dragging rows up or down. Each move swaps the two
 * groups in the stored sticker info file, mirrors the same swap in StickerMineAdapter, and posts
 * an UpdateLocalStickerInfoEvent flagged as a reorder.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import xyz.fenvaria.messenger.shared.data.event.UpdateLocalStickerInfoEvent
import xyz.fenvaria.messenger.shared.util.FileUtils

class StickerItemTouchHelper : ItemTouchHelper.Callback() {
    /**
     * Only vertical drag is enabled. The swipe flags are 0, so swiping is disabled and onSwiped is
     * left empty.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        val context: Context = recyclerView.context ?: return true
        val info = FileUtils.getStickerInfoFromFile(context, false)
        if (info != null) {
            // The file's group list is swapped using the adapter positions. This stays correct
            // only while the file order and the adapter order match, and moveData then applies the
            // same swap to the adapter.
            Collections.swap(info.groups, fromPosition, toPosition)
            FileUtils.saveStickerInfoToFile(context, info, false)
            (recyclerView.adapter as StickerMineAdapter).moveData(fromPosition, toPosition)
            EventBus.getDefault().post(
                UpdateLocalStickerInfoEvent(
                    isDownloaded = false,
                    isReorder = true,
                    isDefaultSticker = false
                )
            )
        }

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
