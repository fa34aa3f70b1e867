/*
 * Pushes the progress value held in a shared atomic reference to an optional listener whenever
 * this suspend function runs.
 */
package xyz.fenvaria.messenger.shared.util.backup

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class MessageProgressUpdater(
    private val onBackupProgressListener: BackupProgressListener?,
    private val progress: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // The reference is read at call time rather than construction; if a listener exists, the
        // value must be non-null or NullPointerException is thrown.
        return onBackupProgressListener?.onProgressUpdate(progress.get()!!)
    }
}
