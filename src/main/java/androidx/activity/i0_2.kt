package androidx.activity

import android.content.res.Resources

/**
 * Holds a light and a dark value, a mode value and a dark mode detector.
 */
class i0_2(
    val a: Int,
    val b: Int,
    val c: Int,
    val d: (Resources) -> Boolean,
) {
    companion object a_2 {
        /**
         * Creates an instance with the built-in night mode detector and a mode
         * value of 0.
         */
        fun a(
            lightResId: Int,
            darkResId: Int,
        ) = i0_2(
            a = lightResId,
            b = darkResId,
            c = 0,
            d = g0_2,
        )
    }
}
