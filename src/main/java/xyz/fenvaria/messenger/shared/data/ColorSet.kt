/*
 * Holds four colour ints, which can be filled one field at a time or through the four-value
 * constructor. The companion builds sets either from the app's colour resources or from one
 * primary colour plus an accent.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.Context
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.util.ColorConverter

/**
 * A theme colour with its dark, light and accent variants.
 */
open class ColorSet() {
    /**
     * A set made with the empty constructor has all four values at 0 until they are assigned.
     */
    var color: Int = 0
    var colorDark: Int = 0
    var colorLight: Int = 0
    var colorAccent: Int = 0

    constructor(color: Int, colorDark: Int, colorLight: Int, colorAccent: Int) : this() {
        this.color = color
        this.colorDark = colorDark
        this.colorLight = colorLight
        this.colorAccent = colorAccent
    }

    companion object {
        @JvmStatic
        fun DEFAULT(context: Context): ColorSet = ColorSet(
            context.getColor(R.color.pulseColorPrimary),
            context.getColor(R.color.pulseColorPrimaryDark),
            context.getColor(R.color.pulseColorPrimaryLight),
            context.getColor(R.color.pulseColorAccent)
        )

        @JvmStatic
        fun LIGHT_BLUE(context: Context): ColorSet = create(MATERIAL_LIGHT_BLUE, MATERIAL_ORANGE_ACCENT)

        private const val MATERIAL_LIGHT_BLUE = 0xFF03A9F4.toInt()
        private const val MATERIAL_ORANGE_ACCENT = 0xFFFFAB40.toInt()

        /**
         * Derives the dark and light variants from the primary through ColorConverter, so only the
         * primary and the accent have to be given.
         */
        @JvmStatic
        fun create(color: Int, colorAccent: Int): ColorSet = ColorSet(
            color,
            ColorConverter.darkenPrimaryColor(color),
            ColorConverter.lightenPrimaryColor(color),
            colorAccent
        )
    }
}
