/*
 * Receives the backup file the user clicked, to act on it.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.BackupFile

interface BackupItemClickListener {
    fun onFileClick(backupFile: BackupFile)
}
