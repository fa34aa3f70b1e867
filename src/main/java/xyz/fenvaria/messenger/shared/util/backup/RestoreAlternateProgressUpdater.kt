/*
 * Passes the latest value of a shared atomic progress reference to an optional listener on each
 * invocation, returning null when no listener is set.
 */
package xyz.fenvaria.messenger.shared.util.backup

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class RestoreAlternateProgressUpdater(
    private val onBackupProgressListener: BackupProgressListener?,
    private val progress: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // The listener sees whatever value the reference holds at this moment; a null value with a
        // listener present throws NullPointerException.
        return onBackupProgressListener?.onProgressUpdate(progress.get()!!)
    }
}
