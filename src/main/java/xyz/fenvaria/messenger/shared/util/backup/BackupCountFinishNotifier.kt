/*
 * Reports a finished backup to an optional listener, passing false and the message count divided
 * by ten.
 */
package xyz.fenvaria.messenger.shared.util.backup

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class BackupCountFinishNotifier(
    private val onBackupProgressListener: BackupProgressListener?,
    private val messageCount: Int
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // Integer division truncates, so 25 messages report 2; with no listener the call returns
        // null.
        return onBackupProgressListener?.progressFinish(false, messageCount / 10)
    }
}
