/*
 * Reports a backup or restore's maximum, each step, its end, or its failure.
 */
package xyz.fenvaria.messenger.shared.util.listener

interface BackupProgressListener {
    fun onBackupMax(max: Int)
    fun onProgressUpdate(progress: Int)
    fun progressFinish(isRestore: Boolean, messageCount: Int)
    fun backupFailed()
}
