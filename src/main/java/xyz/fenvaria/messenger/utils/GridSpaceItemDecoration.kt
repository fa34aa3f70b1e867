/*
 * Sets each grid item's offsets so that the columns share the horizontal gap evenly and every row
 * after the first gets a top gap. It assumes that every item takes one span.
 */
package xyz.fenvaria.messenger.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid: [columnSpacing] px between the columns of a row of [spanCount] items and
 * [rowSpacing] px above every row but the first.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Each item gives up the same share of the gaps, so every column keeps the same width.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }
    }
}
