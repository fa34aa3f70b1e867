/*
 * Drives ConversationListFragment's folder tabs end to end: tap the add tab, name the folder in
 * CreateFolderNameDialog, pick Bob in AddConversationFragment, and confirm. The test then checks
 * the single stored folder, Bob's folderId, the fragment's current folder, and a list showing only
 * Bob. waitFor polls the main looper with short sleeps because loads and moves finish off the main
 * thread. laidOut gives a RecyclerView a size so its view holders can be found.
 */
package xyz.fenvaria.messenger.fragment.conversation

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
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

/** The main list's folder tabs: the add tab makes a folder, the conversations picked go in it, and its tab lists them. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConversationListFolderTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Up to 300 rounds 10 ms apart. It returns silently on a timeout, so the assertions that
     * follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun addTabMakesAFolderWithThePickedConversations() {
        // Emptied first so the folder list and the row counts hold only what this test adds.
        xyz.fenvaria.messenger.emptyDataSource(app)
        DataSource.insertConversationsOnly(listOf(
            Conversation().apply { id = 1; title = "Alice"; snippet = "Hi"; phoneNumbers = "+15550101"; timestamp = 2000 },
            Conversation().apply { id = 2; title = "Bob"; snippet = "Yo"; phoneNumbers = "+15550102"; timestamp = 1000 },
        ), app, null)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ConversationListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount == 2 }

        // "All" and the add tab.
        val tabs = root.findViewById<RecyclerView>(R.id.tab_recycler_view)
        assertEquals(2, tabs.adapter!!.itemCount)
        // Scrolled and laid out so position 1, the add tab, has a bound view holder to click.
        tabs.scrollToPosition(1)
        laidOut(tabs).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The name dialog is in the fragment's child manager, and the idle above commits it.
        val nameDialog = fragment.childFragmentManager.findFragmentByTag("CreateFolderNameDialog")!!.requireView()
        nameDialog.findViewById<EditText>(R.id.edit_text).setText("Work")
        nameDialog.findViewById<TextView>(R.id.tv_edit_dialog_confirm).performClick()

        var picker: Fragment? = null
        // picker is reassigned inside the lambda on every round and read after waitFor, so it
        // holds the last lookup. Waiting on its view means the picker's list is inflated.
        waitFor { picker = fragment.childFragmentManager.findFragmentByTag("AddConversationFragment"); picker?.view != null }
        val offered = laidOut(picker!!.requireView().findViewById(R.id.search_recycler_view))
        // Rows are matched by name instead of position, so the order the picker offers them in
        // does not matter.
        val bobRow = (0 until offered.adapter!!.itemCount).map { offered.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tvConversationItemName).text.toString() == "Bob" }
        bobRow.performClick()
        picker!!.requireView().findViewById<TextView>(R.id.tvSelectedDoneBtn).performClick()

        val work = DataSource.getFoldersAsList(app).single()
        assertEquals("Work", work.name)
        // Both Bob's stored folderId and the list narrowing to one row must hold before the
        // fragment's folder is checked.
        waitFor { DataSource.getConversation(app, 2)?.folderId == work.id && list.adapter!!.itemCount == 1 }
        assertEquals(work.id, fragment.recyclerManager.getCurrentFolderId())
        assertEquals(listOf("Bob"), (0 until list.adapter!!.itemCount).map {
            laidOut(list).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        })
        // Emptied at the end too, since this class has no @After hook.
        xyz.fenvaria.messenger.emptyDataSource(app)
    }
}
