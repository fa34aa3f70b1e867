/*
 * Loads two conversations into the data source, hosts a ConversationListFragment subclass in a
 * bare activity, and drives select mode with a long press, taps and back. It then checks two
 * things: the adapter's list of selected conversations, and the order of the selectedConversation
 * flags the fragment received. The subclass records each flag, so the test can see how select mode
 * was reported along the way and not only where it ended.
 */
package xyz.fenvaria.messenger.fragment.conversation

import android.app.Application
import android.os.Looper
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
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/** Select mode of the conversation list: a long press selects a row, taps add or drop rows, back cancels. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConversationListSelectTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun longPressSelectsTapsToggleBackCancels() {
        xyz.fenvaria.messenger.emptyDataSource(app)
        DataSource.insertConversationsOnly(listOf(
            Conversation().apply { id = 1; title = "Alice"; snippet = "Hi"; phoneNumbers = "+15550101"; timestamp = 2000 },
            Conversation().apply { id = 2; title = "Bob"; snippet = "Yo"; phoneNumbers = "+15550102"; timestamp = 1000 },
        ), app, null)
        val fragment = RecordingListFragment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Idles the main looper and sleeps between checks, so rows delivered by work on another
        // thread get up to about 3 s (300 × 10 ms) to arrive. Without this wait the view holders
        // looked up below may not exist yet.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == 2) break
            Thread.sleep(10)
        }
        // A measure spec of 0 means unspecified size. The explicit layout then gives the list a
        // 1080 × 1920 frame, so both rows are bound and findViewHolderForAdapterPosition does not
        // return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val adapter = fragment.adapter!!

        rows[0].performLongClick()
        rows[1].performClick()
        assertEquals(listOf(1L, 2L), adapter.selectedConversations.map { it.id })
        rows[0].performClick()
        assertEquals(listOf(2L), adapter.selectedConversations.map { it.id })
        assertEquals(true, fragment.onBackPressed())

        assertEquals(false, adapter.selectModel)
        assertEquals(emptyList<Long>(), adapter.selectedConversations.map { it.id })
        // One flag per change: the long press gives true, and adding the second row gives true.
        // Dropping the first row is still true, since one row stays selected. Back gives false.
        assertEquals(listOf(true, true, true, false), fragment.selections)
        xyz.fenvaria.messenger.emptyDataSource(app)
    }
}

/**
 * Keeps the list fragment's behaviour and only appends each selected flag in call order, so the
 * test can read the whole sequence afterwards.
 */
class RecordingListFragment : ConversationListFragment() {
    val selections = ArrayList<Boolean>()
    override fun selectedConversation(selected: Boolean) { selections.add(selected) }
}
