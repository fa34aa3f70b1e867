/*
 * Drives ScheduledMessageView under Robolectric with rows written straight into the
 * scheduled-message table and read back in time order. With several messages the view first shows
 * a list, a tapped row opens the editor, and OK hands that message to the listener. With a single
 * message the editor opens at once.
 */
package xyz.fenvaria.messenger.view

import android.content.ContentValues
import android.view.View
import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.util.listener.ScheduledMessageListener

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ScheduledMessageViewTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every message passed to updateScheduledMessage, in call order; the other callbacks do
     * nothing.
     */
    private val updated = mutableListOf<ScheduledMessage>()
    private val listener = object : ScheduledMessageListener {
        override fun onCancel() {}
        override fun deleteScheduledMessage(message: ScheduledMessage) {}
        override fun updateScheduledMessage(message: ScheduledMessage) { updated.add(message) }
    }

    /**
     * Runs only before each test, so the last test's rows remain until another test starts.
     */
    @Before
    fun setUp() = emptyDataSource(app)

    /**
     * Inserts through the raw database rather than a DataSource method, setting only to, data,
     * mime type and timestamp.
     */
    private fun store(to: String, text: String, time: Long) {
        DataSource.database(app).insert(ScheduledMessage.TABLE, null, ContentValues().apply {
            put(ScheduledMessage.COLUMN_TO, to)
            put(ScheduledMessage.COLUMN_DATA, text)
            put(ScheduledMessage.COLUMN_MIME_TYPE, "text/plain")
            put(ScheduledMessage.COLUMN_TIMESTAMP, time)
        })
    }

    /**
     * Returns all rows in ascending timestamp order, one ScheduledMessage each, and use closes the
     * cursor.
     */
    private fun stored(): List<ScheduledMessage> =
        DataSource.database(app).query(ScheduledMessage.TABLE, null, null, null, null, null, ScheduledMessage.COLUMN_TIMESTAMP).use {
            generateSequence { if (it.moveToNext()) ScheduledMessage().apply { fillFromCursor(it) } else null }.toList()
        }

    @Test
    fun storedMessagesAreListedAndATappedOneIsEdited() {
        // The timestamps lie 600_000 ms, ten minutes, apart, so stored() lists first before
        // second.
        store("5550100", "first", 2_000_000_000_000L)
        store("5550100", "second", 2_000_000_600_000L)
        assertEquals(2, DataSource.getScheduledMessageCount(app))

        val view = ScheduledMessageView(app, listener, 1, stored())
        // A RecyclerView creates item views only during layout, so childCount stays 0 until it is
        // measured and laid out.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, view.recyclerView.visibility)
        assertEquals(View.GONE, view.normal.visibility)
        assertEquals(2, view.recyclerView.childCount)

        val second = view.recyclerView.getChildAt(1)
        assertEquals("second", second.findViewById<android.widget.TextView>(R.id.message).text.toString())
        second.performClick()
        assertEquals(View.GONE, view.recyclerView.visibility)
        assertEquals(View.VISIBLE, view.normal.visibility)

        // OK passes the tapped message, not the first one, to updateScheduledMessage.
        view.findViewById<View>(R.id.ok).performClick()
        assertEquals(1, updated.size)
        assertEquals("second", updated[0].data)
    }

    @Test
    fun aSingleStoredMessageOpensInTheEditor() {
        store("5550100", "only", 2_000_000_000_000L)
        val messages = stored()
        val view = ScheduledMessageView(app, listener, 1, messages)
        assertEquals(View.GONE, view.recyclerView.visibility)
        assertEquals(View.VISIBLE, view.normal.visibility)
        assertSame(messages[0], view.message)
        // Builds the expected text in the default time zone. Calendar months start at 0, hence the
        // plus one, followed by the day, a comma and the year.
        val c = java.util.Calendar.getInstance().apply { timeInMillis = 2_000_000_000_000L }
        assertEquals("${c.get(java.util.Calendar.MONTH) + 1} ${c.get(java.util.Calendar.DAY_OF_MONTH)},${c.get(java.util.Calendar.YEAR)}", view.date.text.toString())
    }
}
