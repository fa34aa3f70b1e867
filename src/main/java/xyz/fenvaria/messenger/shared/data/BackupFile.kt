/*
 * Value type for one backup: its path, date, message count and size.
 */
package xyz.fenvaria.messenger.shared.data

data class BackupFile(val path: String, val date: Long, val messages: Int, val size: Long)
