/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime, and which
 * swallows IndexOutOfBoundsException during layout.
 */
package xyz.fenvaria.messenger.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private var canScroll = true
    /**
     * Scrolling needs both the flag and the superclass's check to allow it.
     */
    override fun canScrollVertically() = canScroll && super.canScrollVertically()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // The exception is ignored, so that layout pass is left unfinished.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ignored: IndexOutOfBoundsException) {
        }
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }
}
