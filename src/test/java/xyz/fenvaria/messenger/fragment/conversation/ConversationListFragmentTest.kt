/*
 * Seeds four conversations that are pinned, read, archived and private, attaches
 * ConversationListFragment, and checks each row's name, snippet, and pin and unread markers. It
 * then archives Bob in DataSource, calls recyclerManager.loadConversations itself, and waits for
 * one row. rows polls until the adapter has the expected count, lays the list out, and returns
 * each row as a name-to-summary pair.
 */
package xyz.fenvaria.messenger.fragment.conversation

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/** The main page's conversation list: DataSource's unarchived, non-private threads, pinned first (pin shown), unread ones marked; an archived one leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConversationListFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a conversation whose number comes from its id (id 3 gives +15550103). setup runs
     * last, so it can set flags or override any of these fields.
     */
    private fun conversation(id: Long, title: String, snippet: String, timestamp: Long, setup: Conversation.() -> Unit = {}) =
        Conversation().apply {
            this.id = id
            this.title = title
            this.snippet = snippet
            this.timestamp = timestamp
            this.phoneNumbers = "+1555010$id"
            setup()
        }

    /**
     * Polls up to 300 rounds 10 ms apart without failing. The layout at 1080x1920 is what lets
     * findViewHolderForAdapterPosition return rows.
     */
    private fun rows(list: RecyclerView, expected: Int): List<Pair<String, String>> {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == expected) break
            Thread.sleep(10)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.name).text.toString() to
                row.findViewById<TextView>(R.id.summary).text.toString()
        }
    }

    @Test
    fun showsUnarchivedThreadsPinnedFirstAndDropsAnArchivedOne() {
        xyz.fenvaria.messenger.emptyDataSource(app)
        // Timestamps are offsets from now. Alice is the oldest shown (now - 300,000 ms) yet must
        // come first because she is pinned, ahead of Bob at now - 100,000.
        val now = System.currentTimeMillis()
        DataSource.insertConversationsOnly(listOf(
            conversation(1, "Alice", "See you", now - 300_000) { pinned = true },
            conversation(2, "Bob", "Call me", now - 100_000) { read = true },
            conversation(3, "Carol", "Old news", now - 50_000) { archive = true },
            conversation(4, "Dave", "Secret", now - 10_000) { private = true },
        ), app, null)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ConversationListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)

        // Two rows: Carol (archived) and Dave (private) are left out even though they are the
        // newest.
        assertEquals(listOf("Alice" to "See you", "Bob" to "Call me"), rows(list, 2))
        val alice = list.findViewHolderForAdapterPosition(0)!!.itemView
        val bob = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, alice.findViewById<View>(R.id.pinned_indicator).visibility)
        // Only Bob was marked read, so only Alice shows the unread marker.
        assertEquals(View.VISIBLE, alice.findViewById<View>(R.id.unread_indicator).visibility)
        assertEquals(View.GONE, bob.findViewById<View>(R.id.pinned_indicator).visibility)
        assertEquals(View.GONE, bob.findViewById<View>(R.id.unread_indicator).visibility)

        // Bob is archived in the store and the list is reloaded explicitly, after which only Alice
        // remains.
        DataSource.archiveConversation(app, 2, false)
        fragment.recyclerManager.loadConversations()
        assertEquals(listOf("Alice" to "See you"), rows(list, 1))
    }
}
