/*
 * Screen from which the user backs up messages or restores them from a chosen backup file, with
 * both jobs handed to BackupHelper on a background coroutine. The activity acts as the helper's
 * progress listener: onBackupMax sizes the bar, onProgressUpdate moves it, and progressFinish or
 * backupFailed ends the run. On success, delayShowProgress animates the bar's second half on the
 * main-thread handler, then either stores and shows the backup time or posts a conversation-list
 * refresh event after a restore. The last-backup time lives under "latest_backup_timestamp" in the
 * "app_config" preferences, where 0 means no backup yet.
 */
package xyz.fenvaria.messenger.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import events.ConversationListUpdateEvent

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.ActivityBackupDataBinding
import xyz.fenvaria.messenger.dialog.BackupListDialog
import xyz.fenvaria.messenger.shared.data.BackupFile
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener
import xyz.fenvaria.messenger.utils.ToastUtils

class BackupDataActivity : BaseAppActivity(), BackupListDialog.OnBackupFileListener,
    BackupProgressListener {

    /**
     * Set in onCreate; the many !! accesses assume onCreate has run and the binding is never
     * cleared.
     */
    private var mBackupDataBinding: ActivityBackupDataBinding? = null

    /**
     * Built while the activity is constructed, so it posts to that thread's looper; it carries
     * only the finishing animation, and onPause drops its pending runnables.
     */
    val handler: Handler = Handler()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BackupDataActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val topBar: View?
        get() = mBackupDataBinding?.llBackupToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both system bars get a transparent background, so the layout draws behind them.
        enableEdgeToEdge(SystemBarStyle.auto(
            Color.TRANSPARENT,
            Color.TRANSPARENT
        ))
        mBackupDataBinding = ActivityBackupDataBinding.inflate(layoutInflater)
        setContentView(mBackupDataBinding!!.root)
        initView()
    }

    /**
     * After the base class recolours the top bar, the back icon and title are forced to white.
     */
    override fun onUpdateTopBarBgColor(topBarBgColor: Int) {
        super.onUpdateTopBarBgColor(topBarBgColor)

        getWindowInsetHelper().restoreAppearance()
        mBackupDataBinding?.ivBackupDataBack?.setColorFilter(Color.WHITE)
        mBackupDataBinding?.tvBackupDataTitle?.setTextColor(Color.WHITE)
    }

    private fun initView() {
        mBackupDataBinding!!.ivBackupDataBack.setOnClickListener {
            finish()
        }
        mBackupDataBinding!!.llBackupStartBtn.setOnClickListener {
            // Only one backup or restore may run at a time; a second tap shows a toast and starts
            // nothing.
            if (BackupHelper.isBackupRunning()) {
                ToastUtils.makeToast(this, getString(R.string.backing_up))
                return@setOnClickListener
            }
            // The progress area is shown before the job starts, so callbacks arriving from the
            // helper update views that are already visible.
            mBackupDataBinding!!.llBackupUpload.visibility = View.VISIBLE
            mBackupDataBinding!!.flDottedLine.visibility = View.VISIBLE
            mBackupDataBinding!!.tvBackupStartTitle.text = getString(R.string.backup_messages)
            mBackupDataBinding!!.ivBackupIcon.setImageResource(R.drawable.ic_backup_upload)

            // The activity is passed twice, as the Context and as the BackupProgressListener that
            // receives progress, finish and failure calls.
            lifecycleScope.launch(Dispatchers.Default) {
                // 使用 Dispatchers.Default 加载数据
                BackupHelper.backupMessage(this@BackupDataActivity, this@BackupDataActivity)
            }
        }

        mBackupDataBinding!!.llBackupRestoreBtn.setOnClickListener {
            // The chosen file comes back through onRestore, since this activity implements the
            // dialog's listener.
            val mBackupListDialog = BackupListDialog.newInstance()
            mBackupListDialog.showSafely(this, mBackupListDialog.javaClass.simpleName)
        }
    }

    override fun onStart() {
        super.onStart()
        // 更新上次备份时间（如果有备份过）
        if ((getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong(
                "latest_backup_timestamp",
                0L
            ) ?: 0L) == 0L
        ) {
            mBackupDataBinding!!.tvBackupTimestamp.text = getString(R.string.repeat_never)
        } else {
            mBackupDataBinding!!.tvBackupTimestamp.text = BackupHelper.getDetailedTimestamp(
                this@BackupDataActivity,
                getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong(
                    "latest_backup_timestamp",
                    0L
                ) ?: 0L
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The status is reset here as it is on failure and completion, and dropping the handler's
        // callbacks stops a running finish animation, so the finished state is not shown.
        BackupHelper.backupStatus = 2
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBackupMax(max: Int) {
        mBackupDataBinding?.pbBackupProgress?.visibility = View.VISIBLE
        mBackupDataBinding?.tvBackupFinish?.visibility = View.GONE
        // The bar's range is doubled; delayShowProgress later runs from messageCount to
        // messageCount * 2, so with max 100 the bar spans 0 to 200.
        val value = max * 2
        mBackupDataBinding?.pbBackupProgress?.max = value
    }

    override fun onProgressUpdate(mBackupProgress: Int) {
        mBackupDataBinding?.let {
            it.pbBackupProgress.visibility = View.VISIBLE
            it.pbBackupProgress.progress = mBackupProgress
        }
    }

    override fun onRestore(backupFile: BackupFile) {
        val builder = AlertDialog.Builder(this)
        builder.setView(layoutInflater.inflate(R.layout.dialog_confirm_backup, null))
        builder.setPositiveButton(R.string.restore_btn) { _, _ ->
            if (BackupHelper.isBackupRunning()) {
                ToastUtils.makeToast(this, getString(R.string.restoring))
                return@setPositiveButton
            }
            mBackupDataBinding!!.tvBackupStartTitle.text = getString(R.string.restore_from_backup)
            mBackupDataBinding!!.llBackupUpload.visibility = View.VISIBLE
            mBackupDataBinding!!.flDottedLine.visibility = View.VISIBLE
            mBackupDataBinding!!.ivBackupIcon.setImageResource(R.drawable.ic_backup_restore)

            lifecycleScope.launch(Dispatchers.Default) {
                // Restore reads from the selected file's path; the outcome arrives through
                // progressFinish with isRestore true, or backupFailed.
                BackupHelper.performRestore(
                    this@BackupDataActivity,
                    backupFile.path,
                    this@BackupDataActivity
                )
            }
        }
        builder.setNegativeButton(R.string.text_cancel, null)
        builder.show()
    }

    /**
     * 恢复完成时会发送 Event
     */
    override fun progressFinish(isRestore:Boolean, messageCount: Int) {
        delayShowProgress(isRestore, messageCount)
    }

    override fun backupFailed() {
        mBackupDataBinding?.let {
            // Every progress view is hidden so the screen returns to its idle look.
            it.pbBackupProgress.visibility = View.GONE
            it.llBackupUpload.visibility = View.GONE
            it.flDottedLine.visibility = View.GONE
        }
        ToastUtils.makeToast(this, getString(R.string.failed_to_save))
        BackupHelper.backupStatus = 2
    }

    // 分步推进进度条，每 40 毫秒一次，直到进度达到 messageCount * 2
    private fun delayShowProgress(isRestore: Boolean, messageCount: Int) {
        // Example: messageCount 100 gives a step of 3, so the bar goes 100, 103, … 202 in 34 ticks
        // about 40 ms apart; with messageCount 0 the first check fails and the finished state
        // shows at once.
        var mBackupProgress = messageCount
        val mInterval: Int = messageCount / 50 + 1
        handler.post(object : Runnable {
            override fun run() {
                if (mBackupProgress < messageCount * 2) {
                    mBackupProgress += mInterval
                    // Steps may overshoot messageCount * 2; the progress bar caps values at its
                    // max.
                    mBackupDataBinding!!.pbBackupProgress.progress = mBackupProgress
                    handler.postDelayed(this, 40)
                } else {
                    mBackupDataBinding?.let {
                        it.pbBackupProgress.visibility = View.GONE
                        it.tvBackupFinish.visibility = View.VISIBLE
                    }
                    mBackupDataBinding!!.llBackupUpload.visibility = View.GONE
                    mBackupDataBinding!!.flDottedLine.visibility = View.GONE

                    // Only a backup records its time; a restore refreshes the conversation list
                    // instead.
                    if (!isRestore) {
                        val currentTimestamp = System.currentTimeMillis()
                        getSharedPreferences("app_config", Context.MODE_PRIVATE)?.
                        edit()?.also {
                            it.putLong(
                                "latest_backup_timestamp",
                                currentTimestamp
                            )
                            it.apply()
                        }

                        // apply() writes to disk later but updates the in-memory preferences at
                        // once, so this read returns currentTimestamp.
                        if ((getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong(
                                "latest_backup_timestamp",
                                0L
                            ) ?: 0L) == 0L
                        ) {
                            mBackupDataBinding!!.tvBackupTimestamp.text = getString(R.string.repeat_never)
                        } else {
                            mBackupDataBinding!!.tvBackupTimestamp.text = BackupHelper.getDetailedTimestamp(
                                this@BackupDataActivity,
                                getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong(
                                    "latest_backup_timestamp",
                                    0L
                                ) ?: 0L
                            )
                        }
                    } else {
                        EventBus.getDefault().post(ConversationListUpdateEvent())
                    }

                    // The status is reset only after the animation ends, so isBackupRunning stays
                    // guarded by the helper's own state until then.
                    BackupHelper.backupStatus = 2
                }
            }
        })
    }
}
