/*
 * Shows a dialog listing backups read from the backup directory and passes the chosen one to the
 * host activity. onCreateView inflates the layout, setupView binds the views and adapter, and
 * loadFile then reads each file's metadata off the main thread before switching back to show
 * either the list or the empty view. Tapping an item dismisses the dialog and calls onRestore on
 * the activity. onStart sizes the window once it exists.
 */
package xyz.fenvaria.messenger.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.squareup.moshi.Moshi
import com.welvelix.common.ui.dialog.ThinkDialogFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okio.buffer
import okio.source

import java.io.File
import java.util.Collections

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.BackupAdapter
import xyz.fenvaria.messenger.shared.data.BackupFile
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper
import xyz.fenvaria.messenger.shared.util.listener.BackupItemClickListener

class BackupListDialog : ThinkDialogFragment(), BackupItemClickListener {

    var rootView: View? = null
    private var pbBackupLoadFile: ProgressBar? = null
    private var rvBackupList: RecyclerView? = null
    private var tvBackupEmptyView: View? = null
    private var backupAdapter: BackupAdapter? = null
    /**
     * setupView must run before loadFile, because loadFile dereferences the progress bar and empty
     * view with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_backup_list, container, false)
        setupView()
        loadFile()
        return rootView
    }

    private fun loadFile() {
        // The spinner shows and the empty view stays hidden while the scan runs.
        pbBackupLoadFile!!.visibility = View.VISIBLE
        tvBackupEmptyView!!.visibility = View.GONE

        // File reads and JSON parsing run on the IO dispatcher, and every view change is switched
        // back to Main; the fragment's lifecycleScope cancels the scan when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val moshi = Moshi.Builder().build()
            val backupDir = File(BackupHelper.BACKUP_DIRECTORY)
            val backupMetadataList = mutableListOf<BackupFile>()
            if (backupDir.exists()) {
                // listFiles returns null when the path is not a directory or cannot be read. An
                // empty array becomes an empty list; otherwise a mutable copy is reversed in
                // place, e.g. [a, b, c] becomes [c, b, a].
                val fileList = backupDir.listFiles()?.run {
                    (if (isEmpty()) emptyList() else toMutableList())?.apply {
                        Collections.reverse(this)
                    }
                }
                if (!fileList.isNullOrEmpty()) {
                    fileList.forEach { result ->
                        val backupMetadata = runCatching { result.source().buffer().use {
                            moshi.adapter(BackupHelper.BackupMetadata::class.java).fromJson(it)!!
                        } }.getOrNull() ?: return@forEach
                        // Only the message count comes from the file contents; path, date and size
                        // come from the file system.
                        BackupFile(
                            path = result.path,
                            date = result.lastModified(),
                            messages = backupMetadata.messageCount,
                            size = result.length(),
                        ).let {
                            backupMetadataList.add(it)
                        }
                    }
                    // If every file failed to parse, the empty view is shown, just as for a
                    // missing or empty directory.
                    if (backupMetadataList.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            setViewVisible(true)
                            pbBackupLoadFile!!.visibility = View.GONE
                            backupAdapter?.apply {
                                setBackupData(backupMetadataList)
                                notifyDataSetChanged()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            pbBackupLoadFile!!.visibility = View.GONE
                            setViewVisible(false)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        setViewVisible(false)
                        pbBackupLoadFile!!.visibility = View.GONE
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    setViewVisible(false)
                    pbBackupLoadFile!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Exactly one of the list and the empty view is visible at a time.
     */
    private fun setViewVisible(visible: Boolean) {
        rvBackupList?.visibility = if (visible) View.VISIBLE else View.GONE
        tvBackupEmptyView?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * The dialog is dismissed even if state was already saved. The cast throws if there is no
     * activity or if it does not implement OnBackupFileListener.
     */
    override fun onFileClick(backupFile: BackupFile) {
        dismissAllowingStateLoss()
        (activity as OnBackupFileListener).onRestore(backupFile)
    }

    private fun setupView() {
        pbBackupLoadFile = rootView?.findViewById(R.id.pb_backup_load_file)
        rvBackupList = rootView?.findViewById(R.id.rv_backup_list)
        tvBackupEmptyView = rootView?.findViewById(R.id.tv_backup_empty)
        backupAdapter = BackupAdapter(this)
        rvBackupList?.adapter = backupAdapter
        rvBackupList?.layoutManager = LinearLayoutManager(rootView?.context, RecyclerView.VERTICAL, false)
    }

    /**
     * The window exists by onStart, so it is sized here: 85% of the screen width, e.g. 1080 px
     * gives 918 px, with the height wrapping the content.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            // Without a window, onStart returns early and leaves the size unchanged.
            val window = it.window ?: return
            // 宽
            window.setLayout((ScreenUtils.getScreenWidth() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // 透明背景
            window.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * The hosting activity must implement this to receive the chosen backup.
     */
    interface OnBackupFileListener {
        fun onRestore(backupFile: BackupFile)
    }

    companion object {
        fun newInstance(): BackupListDialog {
            return BackupListDialog()
        }
    }
}
