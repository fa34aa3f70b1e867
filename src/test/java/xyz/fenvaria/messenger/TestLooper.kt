/*
 * Lets tests wait for results that background threads post back to the main looper.
 */
package xyz.fenvaria.messenger

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, for up to 5 s of real time (background work finishes on its own threads). */
fun settle(done: () -> Boolean) {
    // After 5 s it returns without failing, and the caller's assertions then report the failure.
    val end = System.currentTimeMillis() + 5_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}
