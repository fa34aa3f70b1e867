/*
 * Converts integer sizes to pixels from a context's display metrics. A null context yields 0, and
 * fractions are truncated rather than rounded.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.util.TypedValue

object DensityUtil {

    fun toPx(context: Context?, dp: Int): Int {
        return convert(context, dp, TypedValue.COMPLEX_UNIT_DIP)
    }

    fun toDp(context: Context?, px: Int): Int {
        return convert(context, px, TypedValue.COMPLEX_UNIT_DIP)
    }

    /**
     * Negative input throws before the null-context check. For example, 10 at a density of 2.75
     * gives 27.5, which truncates to 27.
     */
    private fun convert(context: Context?, px: Int, fromUnit: Int): Int {
        if (px < 0) {
            throw IllegalArgumentException("px should not be less than zero")
        }
        if (context == null) {
            return 0
        }
        return TypedValue.applyDimension(fromUnit, px.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun spToPx(context: Context?, spValue: Int): Int {
        if (context == null) {
            return 0
        }
        // There is no negative check here; 14 sp at a scale of 3.0 gives 42 px.
        val scale = context.resources.displayMetrics.scaledDensity
        return (spValue * scale).toInt()
    }
}
