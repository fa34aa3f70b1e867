package androidx.activity

import android.window.BackEvent

/**
 * Compatibility class for [android.window.BackEvent].
 */
class BackEventCompat {
    /**
     * X location of the touch point of this event.
     */
    val touchX: Float

    /**
     * Y location of the touch point of this event.
     */
    val touchY: Float

    /**
     * How far along the back gesture is.
     */
    val progress: Float

    /**
     * Edge the swipe starts from.
     */
    val swipeEdge: Int

    /**
     * Converts a [BackEvent] to [BackEventCompat].
     */
    constructor(backEvent: BackEvent) {
        // The four floats and the int are read once here, so the object never changes after
        // construction.
        touchX =
            a_2.a.d(backEvent)
        touchY =
            a_2.a.e(backEvent)
        progress =
            a_2.a.b(backEvent)
        swipeEdge =
            a_2.a.c(backEvent)
    }

    /**
     * Output looks like BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0}.
     */
    override fun toString(): String = buildString {
        append("BackEventCompat{")
        append("touchX=$touchX")
        append(", touchY=$touchY")
        append(", progress=$progress")
        append(", swipeEdge=$swipeEdge")
        append('}')
    }
}
