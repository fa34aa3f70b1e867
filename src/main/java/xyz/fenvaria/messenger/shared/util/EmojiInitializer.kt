/*
 * Initialises EmojiCompat only when the user picked the Android O emoji style and the device does
 * not already draw it; otherwise the system emoji stay.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.os.Build
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle

/** Sets up EmojiCompat for the emoji style chosen in the settings. */
object EmojiInitializer {

    /** A Google device on Android O or later already draws the Android O emoji set itself. */
    fun isAlreadyUsingGoogleAndroidO(): Boolean =
        Build.MANUFACTURER.equals("google", ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** The Android O style replaces every emoji through EmojiCompat; the default keeps the system's. */
    fun initializeEmojiCompat(context: Context) {
        // Any other style, or a device that already has this set, leaves EmojiCompat
        // uninitialised.
        if (Settings.getEmojiStyle() != EmojiStyle.ANDROID_O || isAlreadyUsingGoogleAndroidO()) {
            return
        }
        // Null when no emoji font provider is found on the device; then nothing is set up.
        val config = DefaultEmojiCompatConfig.create(context) ?: return
        // Replaces all emoji, not only those the system font lacks.
        config.setReplaceAll(true)
        EmojiCompat.init(config)
    }
}
