/*
 * True on API 26 (Android 8.0) and newer.
 */
package xyz.fenvaria.messenger.shared.util

import android.os.Build

object AndroidVersionUtil {
    val isAndroidO: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
