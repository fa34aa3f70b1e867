/*
 * Saves one chat with SaveDraftTask, opens HistoryActivity and waits for its records. It then
 * checks that the list shows the chat exactly once and that tapping its row starts
 * ChatAndMessageActivity with the session id. The records are not ready right after setup, so the
 * test waits in real time while idling the main looper.
 */
package com.welvelix.chatai.record.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import com.welvelix.chatai.model.Message
import com.welvelix.chatai.model.MessageType
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity
import draftsave.SaveDraftTask
import hg.RecordInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** Chat AI: the history screen lists a saved chat once, and its row reopens that chat. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class HistoryActivityTest {

    @Test
    fun listsASavedChat() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        // The session holds a question followed by a robot answer, and the row is expected to show
        // the answer's text.
        val chat = listOf(Message(MessageType.SELF, "q", "What is an SMS?", 1000L),
            Message(MessageType.ROBOT, "a", "A text message.", 2000L))
        // run() is called directly, so the record is saved on this thread before the screen opens.
        SaveDraftTask(RecordInfo(chat, "session-1", 2000L, null)).run()

        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // Waits up to 5 real seconds, idling every 20 ms, until records is non-empty.
        val end = System.currentTimeMillis() + 5_000
        while (history.records.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A further pause and idle let any late update arrive, so a duplicate record would show in
        // the check below.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("session-1"), history.records.map { it.recordId })

        val list = history.findViewById<RecyclerView>(R.id.rv_history_container)
        // Measuring and laying out the list by hand creates the row's holder. Without it, the
        // holder lookup returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("A text message.", row.findViewById<TextView>(R.id.tv_history_content).text.toString())
        row.findViewById<TextView>(R.id.tv_history_content).performClick()
        val started = shadowOf(history).nextStartedActivity
        assertEquals(ChatAndMessageActivity::class.java.name, started.component!!.className)
        // The session id is passed as main_record, which tells the chat screen which chat to
        // reopen.
        assertEquals("session-1", started.getStringExtra("main_record"))
    }
}
