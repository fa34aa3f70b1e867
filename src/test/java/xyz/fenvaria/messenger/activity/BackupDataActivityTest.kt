/*
 * Runs the backup screen against the real DataSource and the folder at
 * BackupHelper.BACKUP_DIRECTORY. A message inserted through DataSource is written to a backup
 * file. The restore button opens BackupListDialog with the readable files. Picking a file and
 * confirming brings the messages back. empty() runs before and after every test: it clears the
 * messages, deletes the folder and resets the shared BackupHelper.backupStatus, since the folder
 * and that status outlive a single test. runUntil drives the main looper for up to ten seconds,
 * because backup, listing and restore finish later than the clicks that start them.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.BackupListDialog
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper
import java.io.File
import java.time.Duration

/** The backup screen writes a backup file, lists it under "restore", and restoring it brings the messages back. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BackupDataActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun empty() {
        // AppContextHolder is given the application before the data source is emptied.
        AppContextHolder.setApplication(app)
        emptyDataSource(app)
        File(BackupHelper.BACKUP_DIRECTORY).deleteRecursively()
        BackupHelper.backupStatus = 2 // idle, as the screen leaves it (a BackupHelperTest run in this JVM leaves it running)
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock on 100 ms per round, so delayed posts run too, not
            // just posts that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun backupFromTheScreenIsListedAndRestored() {
        DataSource.insertMessage(Message().apply {
            type = Message.TYPE_RECEIVED; data = "Dinner at 8?"; mimeType = MimeType.TEXT_PLAIN; timestamp = 1_000
        }, "+15550100", app)
        val activity = Robolectric.buildActivity(BackupDataActivity::class.java).setup().get()
        val stamp = activity.findViewById<TextView>(R.id.tv_backup_timestamp)
        // The timestamp shows the repeat_never text until a backup has been made.
        assertEquals(app.getString(R.string.repeat_never), stamp.text.toString())

        activity.findViewById<View>(R.id.ll_backup_start_btn).performClick()
        // The timestamp changing away from repeat_never is the signal that the backup has
        // finished.
        runUntil { stamp.text.toString() != app.getString(R.string.repeat_never) }
        assertEquals(1, File(BackupHelper.BACKUP_DIRECTORY).listFiles()!!.size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_backup_finish).visibility)

        // The messages are deleted after the backup, so only a successful restore can bring them
        // back.
        emptyDataSource(app)
        activity.findViewById<View>(R.id.ll_backup_restore_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list dialog is found by a tag equal to its simple class name.
        val listDialog = activity.supportFragmentManager.findFragmentByTag(BackupListDialog::class.java.simpleName) as BackupListDialog
        val list = listDialog.requireView().findViewById<RecyclerView>(R.id.rv_backup_list)
        runUntil { list.adapter!!.itemCount == 1 }
        // The list is laid out by hand so that a view holder exists for the single backup row.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait is over only once the messages are back and backupStatus has returned to 2, so
        // the restore is finished rather than just started.
        runUntil { DataSource.getAllMessages(app).isNotEmpty() && BackupHelper.backupStatus == 2 }
        assertEquals(listOf("Dinner at 8?"), DataSource.getAllMessages(app).map { it.data })
    }

    @Test
    fun aCutOffBackupFileLeavesTheGoodBackupListed() {
        val dir = File(BackupHelper.BACKUP_DIRECTORY).apply { mkdirs() }
        // This is a complete file with empty message and conversation arrays.
        File(dir, "backup-2024-01-01.json").writeText("{\"messageCount\":1,\"messages\":[],\"conversations\":[]}")
        // A backup cut off while it was being written.
        File(dir, "backup-2024-01-02.json").writeText("{\"messageCount\":1,\"messa")
        val activity = Robolectric.buildActivity(BackupDataActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ll_backup_restore_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val listDialog = activity.supportFragmentManager.findFragmentByTag(BackupListDialog::class.java.simpleName) as BackupListDialog
        val list = listDialog.requireView().findViewById<RecyclerView>(R.id.rv_backup_list)
        // The cut-off file must be left out of the list, so the count must end at exactly one and
        // not two.
        runUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aBackupThatCannotBeWrittenIsNotShownAsDone() {
        DataSource.insertMessage(Message().apply {
            type = Message.TYPE_RECEIVED; data = "Dinner at 8?"; mimeType = MimeType.TEXT_PLAIN; timestamp = 1_000
        }, "+15550100", app)
        // A file where the backup folder should be: the folder can't be made, nor the backup written.
        File(BackupHelper.BACKUP_DIRECTORY).apply { parentFile!!.mkdirs() }.writeText("")
        val activity = Robolectric.buildActivity(BackupDataActivity::class.java).setup().get()
        val stamp = activity.findViewById<TextView>(R.id.tv_backup_timestamp)
        activity.findViewById<View>(R.id.ll_backup_start_btn).performClick()
        // The wait ends on either a toast or a timestamp change, so the test does not run to the
        // full timeout on failure.
        runUntil { ShadowToast.getTextOfLatestToast() != null || stamp.text.toString() != app.getString(R.string.repeat_never) }

        // A failed write must show the failed_to_save toast. The timestamp must stay at
        // repeat_never, and the finish label must stay hidden.
        assertEquals(app.getString(R.string.failed_to_save), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.repeat_never), stamp.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_backup_finish).visibility)
    }
}
