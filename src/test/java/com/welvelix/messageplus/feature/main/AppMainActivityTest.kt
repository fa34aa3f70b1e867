/*
 * Checks the main page's conversation list against the data store. One unarchived and one archived
 * conversation are stored. The main list must show only the unarchived one, a tap on that row must
 * start the conversation screen with its id, and the drawer's Archived item must put the archived
 * list in the same container. titles() does the shared work: it lets the list load off the main
 * thread, lays it out so view holders are bound, and reads each row's name.
 */
package com.welvelix.messageplus.feature.main

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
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
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.ArchivedConversationListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import java.time.Duration

/** The main page: the conversation list, a row opening its conversation, the drawer's archive. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AppMainActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * For id 1 this gives number "+15550101" and a timestamp one second before now, so a higher id
     * is older.
     */
    private fun conversation(id: Long, title: String, archived: Boolean) = Conversation().apply {
        this.id = id
        this.title = title
        this.snippet = "Hi"
        this.timestamp = System.currentTimeMillis() - id * 1000
        this.phoneNumbers = "+1555010$id"
        this.archive = archived
    }

    private fun titles(activity: AppMainActivity): List<String> {
        // A second of main-looper time lets posted fragment work run before the container is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The container holds whichever list is current, so after the drawer switch the same
        // lookup finds the archived list.
        val list = activity.supportFragmentManager.findFragmentById(R.id.conversation_list_container)!!
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { (list.adapter?.itemCount ?: 0) > 0 } // the list loads on a background thread
        // Without a measure and layout no holder is bound and findViewHolderForAdapterPosition
        // returns null; 1080 by 1920 fits both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
    }

    @Test
    fun listsConversationsOpensATappedOneAndShowsTheArchiveFromTheDrawer() {
        // Cleared first, so only the two inserted conversations can be listed.
        emptyDataSource(app)
        DataSource.insertConversationsOnly(listOf(conversation(1, "Alice", false), conversation(2, "Carol", true)), app, null)
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()

        assertEquals(listOf("Alice"), titles(activity))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CreateConversationActivity::class.java.name, opened.component!!.className)
        // -1 as the default, so a missing extra fails instead of matching a real id.
        assertEquals(1L, opened.getLongExtra(CreateConversationActivity.CONVERSATION_ID, -1))

        // Runs the drawer item directly, without opening the drawer.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.drawer_archived, 0)
        assertEquals(listOf("Carol"), titles(activity))
        assertEquals(ArchivedConversationListFragment::class.java,
            activity.supportFragmentManager.findFragmentById(R.id.conversation_list_container)!!.javaClass)
    }
}
