/*
 * Supplies colours: six avatar sets picked by row position or at random, and the nineteen theme
 * sets a user can choose. It also formats colours as hex, blackens the window in the black theme
 * at night and tints an EditText cursor.
 */
package xyz.fenvaria.messenger.shared.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.EditText
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.AvatarColorSet
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import kotlin.random.Random

/**
 * Avatar and theme colours.
 */
object ColorUtils {

    /**
     * Built anew on each call from the context's resources; the list order decides which position
     * gets which set.
     */
    private fun avatarColors(context: Context): List<AvatarColorSet> = listOf(
        AvatarColorSet.ONE(context), AvatarColorSet.TWO(context), AvatarColorSet.THREE(context),
        AvatarColorSet.FOUR(context), AvatarColorSet.FIVE(context), AvatarColorSet.SIX(context)
    )

    /** The avatar colour of a list row: the avatar colours in turn. */
    fun getAvatarColor(context: Context, position: Int): AvatarColorSet {
        val colors = avatarColors(context)
        // floorMod wraps in both directions. With six sets, position 7 gives index 1 (TWO) and
        // position -1 gives index 5 (SIX).
        return colors[Math.floorMod(position, colors.size)]
    }

    fun getRandomAvatarColor(context: Context): ColorSet {
        val colors = avatarColors(context)
        // Any of the six with equal chance, independently on each call.
        return colors[Random.nextInt(colors.size)]
    }

    /** The colour as #AARRGGBB. */
    fun convertToHex(color: Int): String = String.format("#%08X", color)

    /** With the black theme at night the window background is black. */
    fun checkBlackBackground(activity: Activity) {
        // Same test as ActivityUtils.possiblyOverrideColorSelection, so the bars and the
        // background turn black together.
        if (Settings.baseTheme == BaseTheme.BLACK && Settings.isCurrentlyDarkTheme(activity)) {
            activity.window?.decorView?.setBackgroundColor(Color.BLACK)
        }
    }

    fun setCursorDrawableColor(editText: EditText, color: Int) {
        // textCursorDrawable exists from API 29; older devices keep the default cursor colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // mutate gives this field its own drawable state, so the tint does not spread to other
            // views sharing the drawable.
            editText.textCursorDrawable?.mutate()?.setTint(color)
        }
    }

    /** The theme colours a user can pick: the material palette with an accent each. */
    fun getColors(context: Context): List<ColorSet> = listOf(
        set(context, R.color.materialRed, R.color.materialRedDark, R.color.materialRedLight, R.color.materialIndigoAccent),
        set(context, R.color.materialPink, R.color.materialPinkDark, R.color.materialPinkLight, R.color.materialLimeAccent),
        set(context, R.color.materialPurple, R.color.materialPurpleDark, R.color.materialPurpleLight, R.color.materialTealAccent),
        set(context, R.color.materialDeepPurple, R.color.materialDeepPurpleDark, R.color.materialDeepPurpleLight, R.color.materialPinkAccent),
        set(context, R.color.materialIndigo, R.color.materialIndigoDark, R.color.materialIndigoLight, R.color.materialYellowAccent),
        set(context, R.color.materialBlue, R.color.materialBlueDark, R.color.materialBlueLight, R.color.materialDeepOrangeAccent),
        set(context, R.color.materialLightBlue, R.color.materialLightBlueDark, R.color.materialLightBlueLight, R.color.materialPurpleAccent),
        set(context, R.color.materialCyan, R.color.materialCyanDark, R.color.materialCyanLight, R.color.materialAmberAccent),
        set(context, R.color.materialTeal, R.color.materialTealDark, R.color.materialTealLight, R.color.materialOrangeAccent),
        set(context, R.color.materialGreen, R.color.materialGreenDark, R.color.materialGreenLight, R.color.materialLightBlueAccent),
        set(context, R.color.materialLightGreen, R.color.materialLightGreenDark, R.color.materialLightGreenLight, R.color.materialOrangeAccent),
        set(context, R.color.materialLime, R.color.materialLimeDark, R.color.materialLimeLight, R.color.materialBlueAccent),
        set(context, R.color.materialYellow, R.color.materialYellowDark, R.color.materialYellowLight, R.color.materialRedAccent),
        set(context, R.color.materialAmber, R.color.materialAmberDark, R.color.materialAmberLight, R.color.materialCyanAccent),
        set(context, R.color.materialOrange, R.color.materialOrangeDark, R.color.materialOrangeLight, R.color.materialDeepPurpleAccent),
        set(context, R.color.materialDeepOrange, R.color.materialDeepOrangeDark, R.color.materialDeepOrangeLight, R.color.materialLightGreenAccent),
        set(context, R.color.materialBrown, R.color.materialBrownDark, R.color.materialBrownLight, R.color.materialOrangeAccent),
        set(context, R.color.materialGrey, R.color.materialGreyDark, R.color.materialGreyLight, R.color.materialGreenAccent),
        set(context, R.color.materialBlueGrey, R.color.materialBlueGreyDark, R.color.materialBlueGreyLight, R.color.materialRedAccent)
    )

    /**
     * Resolves four resource ids to colour ints with context.getColor, in the order primary, dark,
     * light, accent, as each row of getColors lists them. All nineteen sets are rebuilt on every
     * call.
     */
    private fun set(context: Context, color: Int, dark: Int, light: Int, accent: Int) =
        ColorSet(context.getColor(color), context.getColor(dark), context.getColor(light), context.getColor(accent))
}
