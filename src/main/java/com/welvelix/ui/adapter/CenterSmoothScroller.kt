package com.welvelix.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

// Scrolls so that the target view ends up centered in the visible box
class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Shifts the view by the gap between the two midpoints; for example view 100..200 in box
        // 0..600 gives 300 - 150 = 150.
        val viewMidPoint = viewStart + (viewEnd - viewStart) / 2
        val boxMidPoint = boxStart + (boxEnd - boxStart) / 2
        return boxMidPoint - viewMidPoint
    }
}
