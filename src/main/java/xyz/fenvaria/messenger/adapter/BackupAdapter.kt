/*
 * Binds one row per BackupFile from the list last given to setBackupData. Each holder is handed
 * its file, so the click listener receives the file of the tapped row.
 */
package xyz.fenvaria.messenger.adapter

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.BackupViewHolder
import xyz.fenvaria.messenger.shared.data.BackupFile
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper
import xyz.fenvaria.messenger.shared.util.listener.BackupItemClickListener

/**
 * The backup files of the restore list: each with its time, message count and size.
 */
class BackupAdapter(private val backupItemClickListener: BackupItemClickListener) :
    RecyclerView.Adapter<BackupViewHolder>() {

    private var backupFiles: List<BackupFile> = emptyList()

    fun setBackupData(files: List<BackupFile>) {
        // No change notification is sent here, so the adapter must be notified after the data is
        // set.
        backupFiles = files
    }

    override fun getItemCount(): Int = backupFiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupViewHolder =
        BackupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.backup_list_item, parent, false),
            backupItemClickListener)

    override fun onBindViewHolder(holder: BackupViewHolder, position: Int) {
        val file = backupFiles[position]
        val context = holder.itemView.context
        holder.backupFile = file
        holder.tvBackupTitle.text = BackupHelper.getDetailedTimestamp(context, file.date)
        // The message count is shown as a plain number, and the size in Formatter's short form,
        // such as 1.2 MB.
        holder.tvBackupMessage.text = file.messages.toString()
        holder.tvBackupSize.text = Formatter.formatShortFileSize(context, file.size)
    }
}
