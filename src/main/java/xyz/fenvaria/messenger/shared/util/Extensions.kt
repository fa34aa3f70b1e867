/*
 * Small extensions for closing streams quietly, shaking a view and formatting a media position.
 */
package xyz.fenvaria.messenger.shared.util

import android.animation.ObjectAnimator
import android.view.View
import java.io.Closeable
import java.util.Locale

/** Closes, ignoring any error on closing. */
fun Closeable?.closeSilent() {
    try {
        // A null receiver does nothing.
        this?.close()
    } catch (e: Exception) {
    }
}

/** Shakes the view sideways, to point at a field that needs attention. */
fun View.shake() {
    // The offsets shrink from 25 to 6 pixels before returning to 0, all within 500 ms.
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
        .setDuration(500)
        .start()
}

/** A media position in milliseconds as m:ss. */
fun getMediaTime(millis: Int): String {
    val seconds = millis / 1000
    // For example, 125500 ms is 125 s, shown as "2:05". Minutes are not wrapped into hours, so
    // 3725000 gives "62:05".
    return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60)
}
