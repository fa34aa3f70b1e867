/*
 * Sends an optional listener the maximum progress value for a backup, computed from the message
 * count.
 */
package xyz.fenvaria.messenger.shared.util.backup

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class BackupMaxNotifier(
    private val onBackupProgressListener: BackupProgressListener?,
    private val messageCount: Int
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // Integer division by ten truncates, so 99 messages give a maximum of 9.
        return onBackupProgressListener?.onBackupMax(messageCount / 10)
    }
}
