/*
 * Lightens or darkens a colour by scaling its HSV value, keeping hue, saturation and alpha.
 */
package xyz.fenvaria.messenger.shared.util

import android.graphics.Color

object ColorConverter {
    fun lightenPrimaryColor(color: Int): Int = shift(color, 1.2f)

    fun darkenPrimaryColor(color: Int): Int = shift(color, 0.85f)

    private fun shift(color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Clamped to 0..1: a value of 0.9 lightened gives 1.08, stored as 1; darkened it gives
        // 0.765.
        hsv[2] = (hsv[2] * factor).coerceIn(0f, 1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
