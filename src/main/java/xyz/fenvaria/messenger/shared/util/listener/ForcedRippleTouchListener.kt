package xyz.fenvaria.messenger.shared.util.listener

import android.graphics.drawable.Drawable

/** Ripples that were forced on by touch go back to rest. */
object ForcedRippleTouchListener {
    @JvmStatic
    fun resetRipple(drawable: Drawable) {
        drawable.state = intArrayOf()
    }
}
