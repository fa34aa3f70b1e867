/*
 * Binds one backup row: its text views are found lazily, and a tap on the row reports whichever
 * BackupFile was last assigned to backupFile.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.BackupFile
import xyz.fenvaria.messenger.shared.util.listener.BackupItemClickListener

class BackupViewHolder(itemView: View,
                       var backupItemClickListener: BackupItemClickListener) :
        RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up on first access only, then reused.
     */
    val tvBackupTitle: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_backup_title);
    }
    val tvBackupMessage: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_backup_messages);
    }
    val tvBackupSize: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_backup_size);
    }

    var backupFile: BackupFile? = null

    init {
        itemView.setOnClickListener {
            // Taps before a file is assigned do nothing.
            backupFile?.let { file -> backupItemClickListener.onFileClick(file) }
        }
    }

}
