/*
 * Builds or adjusts translucent backgrounds. Each opacity is passed through b_2.N, multiplied by
 * 255 and truncated to the Int alpha that is set on the drawable.
 */
package xyz.fenvaria.messenger.shared.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import io.fotoapparat.routine.photo.b_2

object DrawableUtils {
    /**
     * Needs the view to already have a background, because its alpha is changed in place.
     */
    fun setDrawableAlpha(view: View, opacity: Float) {
        val alpha = (b_2.N(opacity) * 255).toInt()
        view.background.alpha = alpha
    }

    fun setViewGroupTransparentBackground(viewGroup: ViewGroup, color: Int, opacity: Float) {
        viewGroup.background = createTransparentColorDrawable(color, opacity)
    }

    /**
     * Each call installs a new ColorDrawable, replacing the group's current background.
     */
    fun setViewGroupTransparentBackground(viewGroup: ViewGroup, colorString: String, opacity: Float) {
        viewGroup.background = createTransparentColorDrawable(colorString, opacity)
    }

    fun createTransparentColorDrawable(color: Int, opacity: Float): Drawable {
        val alpha: Int = (b_2.N(opacity) * 255).toInt()
        return ColorDrawable(color).apply { this.alpha = alpha }
    }

    /**
     * Color.parseColor throws IllegalArgumentException when it does not recognise the string, for
     * example a malformed hex value.
     */
    fun createTransparentColorDrawable(colorString: String, opacity: Float): Drawable {
        return createTransparentColorDrawable(Color.parseColor(colorString), opacity)
    }
}
