/*
 * Tells an optional listener that a backup has finished, passing false and zero; with no listener,
 * invoking it does nothing and returns null.
 */
package xyz.fenvaria.messenger.shared.util.backup

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class BackupFinishNotifier(
    private val onBackupProgressListener: BackupProgressListener?
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        return onBackupProgressListener?.progressFinish(false, 0)
    }
}
