/*
 * Holds at most one full wake lock at a time. acquireFull takes it and releaseAll drops it; both
 * are synchronized on the object.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.os.PowerManager

/**
 * The wake lock that turns the screen on for the quick-reply popup over a locked or dark screen.
 * It is held until released, at most [FULL_TIMEOUT] ms.
 */
object ManageWakeLock {

    private const val FULL_TIMEOUT = 30_000L
    private var fullWakeLock: PowerManager.WakeLock? = null

    @Suppress("DEPRECATION")
    @Synchronized
    fun acquireFull(context: Context) {
        // If the lock is already held, no second lock is taken and the timeout is not restarted.
        if (fullWakeLock?.isHeld == true) return
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE keeps it on a little
        // after release.
        fullWakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE,
            "messenger:QuickMessagePopup"
        ).apply { acquire(FULL_TIMEOUT) }
    }

    @Synchronized
    fun releaseAll() {
        // The timeout may already have released the lock, and releasing an unheld lock throws.
        fullWakeLock?.let { if (it.isHeld) it.release() }
        fullWakeLock = null
    }
}
