/*
 * Supplies avatar color palettes: six single-color sets, a default built from the pulse theme
 * colors, and one-off sets built from raw color ints. The private constructor builds each named
 * set once from resources, and the companion caches it. So the first Context passed decides its
 * resolved colors, and later calls return that same instance. getFromString maps a stored name to
 * one of these cached sets.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.util.ColorConverter

/**
 * 头像颜色集
 */
class AvatarColorSet : ColorSet {

    /**
     * Leaves every color field at whatever ColorSet's own no-arg constructor sets; only the
     * private constructor and the companion factories fill them in.
     */
    constructor() : super()

    /**
     * Resolves each color resource through getColor, in the order primary, dark, light, accent. A
     * failed lookup gives white for that slot only, so a set can end up partly white.
     */
    private constructor(context: Context, @ColorRes colorPrimary: Int, 
                       @ColorRes colorPrimaryDark: Int, @ColorRes colorPrimaryLight: Int, 
                       @ColorRes colorAccent: Int) : super() {
        this.color = getColor(context, colorPrimary)
        this.colorDark = getColor(context, colorPrimaryDark)
        this.colorLight = getColor(context, colorPrimaryLight)
        this.colorAccent = getColor(context, colorAccent)
    }

    /**
     * Falls back to Color.WHITE for a null context or for any exception from the lookup, such as a
     * resource ID the context cannot resolve, so building a set never throws here.
     */
    private fun getColor(context: Context?, @ColorRes colorResource: Int): Int {
        if (context == null) {
            return Color.WHITE
        }

        return try {
            context.getColor(colorResource)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    /**
     * Holds one lazily filled slot per named set. Each slot stays null until its factory first
     * runs, then keeps that instance for as long as the companion lives.
     */
    companion object {
        private var defaultSet: AvatarColorSet? = null
        private var oneColorSet: AvatarColorSet? = null
        private var twoColorSet: AvatarColorSet? = null
        private var threeColorSet: AvatarColorSet? = null
        private var fourColorSet: AvatarColorSet? = null
        private var fiveColorSet: AvatarColorSet? = null
        private var sixColorSet: AvatarColorSet? = null

        /**
         * The only named set built from four distinct resources; it is also the fallback for
         * unknown names.
         */
        fun DEFAULT(context: Context): AvatarColorSet {
            if (defaultSet == null) {
                defaultSet = AvatarColorSet(
                    context,
                    R.color.pulseColorPrimary,
                    R.color.pulseColorPrimaryDark,
                    R.color.pulseColorPrimaryLight,
                    R.color.pulseColorAccent
                )
            }
            return defaultSet!!
        }

        /**
         * Uses one resource for all four slots, so primary, dark, light and accent are the same
         * color; TWO to SIX follow the same pattern.
         */
        fun ONE(context: Context): AvatarColorSet {
            if (oneColorSet == null) {
                oneColorSet = AvatarColorSet(
                    context,
                    R.color.avatar_color_1,
                    R.color.avatar_color_1,
                    R.color.avatar_color_1,
                    R.color.avatar_color_1
                )
            }
            return oneColorSet!!
        }

        fun TWO(context: Context): AvatarColorSet {
            if (twoColorSet == null) {
                twoColorSet = AvatarColorSet(
                    context,
                    R.color.avatar_color_2,
                    R.color.avatar_color_2,
                    R.color.avatar_color_2,
                    R.color.avatar_color_2
                )
            }
            return twoColorSet!!
        }

        fun THREE(context: Context): AvatarColorSet {
            if (threeColorSet == null) {
                threeColorSet = AvatarColorSet(
                    context,
                    R.color.avatar_color_3,
                    R.color.avatar_color_3,
                    R.color.avatar_color_3,
                    R.color.avatar_color_3
                )
            }
            return threeColorSet!!
        }

        fun FOUR(context: Context): AvatarColorSet {
            if (fourColorSet == null) {
                fourColorSet = AvatarColorSet(
                    context,
                    R.color.avatar_color_4,
                    R.color.avatar_color_4,
                    R.color.avatar_color_4,
                    R.color.avatar_color_4
                )
            }
            return fourColorSet!!
        }

        fun FIVE(context: Context): AvatarColorSet {
            if (fiveColorSet == null) {
                fiveColorSet = AvatarColorSet(
                    context,
                    R.color.avatar_color_5,
                    R.color.avatar_color_5,
                    R.color.avatar_color_5,
                    R.color.avatar_color_5
                )
            }
            return fiveColorSet!!
        }

        fun SIX(context: Context): AvatarColorSet {
            if (sixColorSet == null) {
                sixColorSet = AvatarColorSet(
                    context,
                    R.color.avatar_color_6,
                    R.color.avatar_color_6,
                    R.color.avatar_color_6,
                    R.color.avatar_color_6
                )
            }
            return sixColorSet!!
        }

        /**
         * Returns a plain, uncached ColorSet rather than an AvatarColorSet. Note the slot mapping:
         * accentColor goes to colorDark and textColor goes to colorAccent, while ColorConverter
         * computes colorLight from primaryColor.
         */
        fun create(primaryColor: Int, accentColor: Int, textColor: Int): ColorSet {
            val set = ColorSet()
            set.color = primaryColor
            set.colorDark = accentColor
            set.colorLight = ColorConverter.lightenPrimaryColor(primaryColor)
            set.colorAccent = textColor
            return set
        }

        /**
         * Matching is exact and case-sensitive: "two" gives TWO, but "Two" or any other unknown
         * name falls through to DEFAULT.
         */
        fun getFromString(context: Context, colorString: String): AvatarColorSet {
            return when (colorString) {
                "one" -> ONE(context)
                "two" -> TWO(context)
                "three" -> THREE(context)
                "four" -> FOUR(context)
                "five" -> FIVE(context)
                "six" -> SIX(context)
                else -> DEFAULT(context)
            }
        }
    }
}
