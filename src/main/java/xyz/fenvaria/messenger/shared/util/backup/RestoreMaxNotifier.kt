/*
 * Sends an optional listener the maximum progress value for a restore, derived from the message
 * count.
 */
package xyz.fenvaria.messenger.shared.util.backup

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

class RestoreMaxNotifier(
    private val onBackupProgressListener: BackupProgressListener?,
    private val messageCount: Int?
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // With a listener present the count must be non-null, else NullPointerException; division
        // truncates, so 35 gives 3.
        return onBackupProgressListener?.onBackupMax(messageCount!! / 10)
    }
}
