/*
 * Shrinks ViewPager2 pages as they move away from the centre and shifts them back toward it so the
 * gap left by shrinking closes. Elevation falls with distance, keeping the centred page drawn on
 * top.
 */
package ui.transform

import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.max

class ScalePageTransformer(
        minScale: Float
) : ViewPager2.PageTransformer {

    val min: Float

    init {
        // Rejects minScale outside 0 to 1; NaN also fails both comparisons and throws.
        if (!(minScale >= 0 && minScale <= 1)) {
            throw IllegalArgumentException("minScale value should be between 1.0 to 0.0")
        }
        this.min = minScale
    }

    override fun transformPage(page: View, position: Float) {
        // Elevate the center viewpager
        page.elevation = -Math.abs(position)

        // Computed but not applied
        val scaleFactor = max(1 - Math.abs(position * 0.5f), 0.5f)

        // Scale center viewpage
        val scale = max(1 - 0.2f * Math.abs(position), min)
        page.scaleX = scale
        page.scaleY = scale

        val pageMargin = 0f
        val scaleOffset = (pageMargin.toInt() / 2).toFloat()
        val translationXOffset = (scaleOffset * Resources.getSystem().displayMetrics.density).toInt() * position

        // Example: width 1000, position 1 and minScale at most 0.8 give scale 0.8, moving the page
        // 200 pixels left.
        val translationX = if (position > 0) {
            translationXOffset + (1 - scale) * (-page.width)
        } else {
            translationXOffset + (1 - scale) * page.width
        }

        page.translationX = translationX
    }

}
