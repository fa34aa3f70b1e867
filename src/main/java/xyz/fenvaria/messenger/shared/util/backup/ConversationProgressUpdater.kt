/*
 * Forwards the current value of a shared atomic progress reference to an optional listener each
 * time it is invoked.
 */
package xyz.fenvaria.messenger.shared.util.backup

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class ConversationProgressUpdater(
    private val onBackupProgressListener: BackupProgressListener?,
    private val progress: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // The value is read when invoked, so later updates are seen; with a listener present, a
        // null value throws NullPointerException.
        return onBackupProgressListener?.onProgressUpdate(progress.get()!!)
    }
}
