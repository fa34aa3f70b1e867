/*
 * Both calls are plain functions on a singleton. removeCancel rebuilds a clear-all intent for this
 * package with request code 0, which must match the scheduled one for the lookup to find it.
 * clearAll passes to ManageWakeLock.releaseAll under the object's lock, so concurrent callers
 * release one after another.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.shared.util.ManageWakeLock

/**
 * Undoes what the quick-reply popup set up when it woke the screen: a pending clear-all alarm is
 * dropped ([removeCancel]) and the wake lock released ([clearAll]).
 */
object ClearAllReceiver {

    private const val ACTION_CLEAR_ALL = "xyz.fenvaria.messenger.CLEAR_ALL"

    /** Cancels a scheduled clear-all, if one is pending. */
    fun removeCancel(context: Context) {
        val intent = Intent(ACTION_CLEAR_ALL).setPackage(context.packageName)
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when nothing matches, so
        // with no alarm pending the method just returns.
        val pending = PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pending)
        // Cancelling the PendingIntent as well means a later lookup with FLAG_NO_CREATE finds
        // nothing.
        pending.cancel()
    }

    /**
     * Releases the popup's wake lock. [reenableKeyguard] says the popup is stopping under the lock
     * screen rather than closing itself; the app never disables the keyguard, so both release alike.
     */
    @Synchronized
    fun clearAll(reenableKeyguard: Boolean) {
        ManageWakeLock.releaseAll()
    }
}
