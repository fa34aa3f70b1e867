/*
 * Reports a finished restore to an optional listener, passing true and the message count divided
 * by ten.
 */
package xyz.fenvaria.messenger.shared.util.backup

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class RestoreFinishNotifier(
    private val messageCount: Int?,
    private val onBackupProgressListener: BackupProgressListener?
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // A null count skips the listener call and returns null; otherwise 47 messages report 4.
        return messageCount?.let {
            onBackupProgressListener?.progressFinish(true, messageCount / 10)
        }
    }
}
