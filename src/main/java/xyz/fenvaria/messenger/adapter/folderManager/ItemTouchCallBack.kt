/*
 * Lets rows of a RecyclerView be dragged up or down, but only within positions from
 * disableMoveNumber up to listSize minus one, and passes each accepted move to
 * OnItemTouchListener. Swiping and long-press dragging are both off, so a drag starts only when
 * ItemTouchHelper.startDrag is called. The bounds are read on every move, so they must be updated
 * with setListSizeAndDisableMoveNumber whenever the list changes.
 */
package xyz.fenvaria.messenger.adapter.folderManager

import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchCallBack(
    private var disableMoveNumber: Int,
    private var listSize: Int,
    private val onItemTouchListener: OnItemTouchListener
) : ItemTouchHelper.Callback() {

    private val TAG = "ItemTouchCallBack"

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return makeMovementFlags(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP,
            0
        )
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        Log.d(TAG, "onMove from: $fromPosition to: $toPosition, listSize = $listSize")
        // With disableMoveNumber 2 and listSize 5, a move from 3 to 1 is refused because 1 < 2,
        // and a move from 2 to 4 is accepted. Returning false leaves the row in place and skips
        // the listener.
        if (fromPosition < disableMoveNumber
            || toPosition < disableMoveNumber
            || fromPosition >= listSize
            || toPosition >= listSize
        ) {
            return false
        }
        onItemTouchListener.onMove(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Log.d(TAG, "onSwiped")
    }

    /**
     * Update these whenever the list or its fixed leading rows change, or onMove keeps checking
     * against the old limits.
     */
    fun setListSizeAndDisableMoveNumber(listSize: Int, disableMoveNumber: Int) {
        this.listSize = listSize
        this.disableMoveNumber = disableMoveNumber
    }

    interface OnItemTouchListener {
        fun onMove(fromPosition: Int, toPosition: Int)
    }
}
