/*
 * Tells whether the device reports a touchscreen, through the package manager's feature list.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.content.pm.PackageManager

object TvUtils {
    fun hasTouchscreen(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
}
