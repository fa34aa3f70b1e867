/*
 * Round-trips messages through BackupHelper. Messages are inserted, backupMessage writes a file
 * into BACKUP_DIRECTORY, the conversation is deleted, and performRestore reads the file back. Both
 * calls run on a background coroutine started by run, which waits for the listener's
 * progressFinish while idling the main looper. The database is emptied before and after each test,
 * but the backup directory is only cleared by the second test.
 */
package xyz.fenvaria.messenger.shared.util.backup

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

/** The messages are written to a backup file and come back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BackupHelperTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** DataSource's database outlives a test in this JVM: each test starts and ends with it empty. */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Keeps only the final report as (isRestore, messageCount). Progress and failure calls are
     * ignored, so a failed run leaves finished null and run returns null.
     */
    private class Finish : BackupProgressListener {
        var finished: Pair<Boolean, Int>? = null
        override fun onBackupMax(max: Int) {}
        override fun onProgressUpdate(progress: Int) {}
        override fun progressFinish(isRestore: Boolean, messageCount: Int) {
            finished = isRestore to messageCount
        }
        override fun backupFailed() {}
    }

    @Before
    fun app() {
    }

    /**
     * Launches the block on Dispatchers.Default and polls up to 500 rounds with a 10 ms sleep,
     * about 5 s, idling the main looper each round. It returns null if no finish arrives in that
     * time.
     */
    private fun run(block: suspend (BackupProgressListener) -> Unit): Pair<Boolean, Int>? {
        val listener = Finish()
        GlobalScope.launch(Dispatchers.Default) { block(listener) }
        for (i in 0 until 500) {
            if (listener.finished != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return listener.finished
    }

    private fun text(body: String, time: Long) = Message().apply {
        // The timestamps given below, 1,000 and 2,000, set the order the restored list is compared
        // against.
        type = Message.TYPE_RECEIVED
        data = body
        mimeType = MimeType.TEXT_PLAIN
        timestamp = time
    }

    @Test
    fun backupFileRestoresTheDeletedConversation() {
        val conversationId = DataSource.insertMessage(text("Dinner at 8?", 1_000), "+15550100", app)
        DataSource.insertMessage(text("See you there", 2_000), "+15550100", app)

        // A first value of false means the finish report came from a backup, not a restore; null
        // would mean no finish arrived within the poll.
        assertEquals(false, run { BackupHelper.backupMessage(app, it) }?.first)
        // Exactly one file is expected, so a file already in the directory would fail this check.
        val files = File(BackupHelper.BACKUP_DIRECTORY).listFiles()!!
        assertEquals(1, files.size)

        DataSource.deleteConversation(app, conversationId)
        assertTrue(DataSource.getAllMessages(app).isEmpty())

        assertEquals(true, run { BackupHelper.performRestore(app, files[0].path, it) }?.first)
        val restored = DataSource.getConversation(app, conversationId)!!
        assertEquals("+15550100", restored.phoneNumbers)
        assertEquals(listOf("Dinner at 8?", "See you there"), DataSource.getAllMessages(app).map { it.data })
        // Restored messages come back under the original conversation id and are marked seen.
        assertTrue(DataSource.getAllMessages(app).all { it.conversationId == conversationId && it.seen })
    }

    @Test
    fun aRestoredMessageKeepsItsSender() {
        // Clears the backup directory so that files[0] below can only be this test's backup.
        File(BackupHelper.BACKUP_DIRECTORY).deleteRecursively()
        // A two-number conversation with a sender set on the message; after the restore that
        // sender must still be on it.
        val conversationId = DataSource.insertMessage(text("Dinner at 8?", 1_000).apply { from = "Bob" }, "+15550100,+15550101", app)

        assertEquals(false, run { BackupHelper.backupMessage(app, it) }?.first)
        val files = File(BackupHelper.BACKUP_DIRECTORY).listFiles()!!
        DataSource.deleteConversation(app, conversationId)

        assertEquals(true, run { BackupHelper.performRestore(app, files[0].path, it) }?.first)
        // Removes the backup again so later tests find the directory empty.
        File(BackupHelper.BACKUP_DIRECTORY).deleteRecursively()
        assertEquals(listOf("Bob"), DataSource.getAllMessages(app).map { it.from })
    }
}
