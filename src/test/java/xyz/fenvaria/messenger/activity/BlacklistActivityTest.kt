/*
 * Checks that BlacklistActivity lists only blocked conversations. Of two stored conversations, one
 * blocked and one not, exactly the blocked one must appear by name.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.settle
import android.app.Application
import android.view.View
import android.widget.TextView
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
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/** The older blacklist screen lists the blocked conversations (nothing in the app starts it). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BlacklistActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs before and after each test, so this test's two conversations neither meet nor leave
     * rows from other tests.
     */
    @Before
    @After
    fun empty() = emptyDataSource(app)

    @Test
    fun listsTheBlockedConversation() {
        AppContextHolder.setApplication(app)
        // Conversation 8 is blocked and conversation 9 is not, so a count of one shows that the
        // filter works.
        DataSource.insertConversationsOnly(listOf(
            Conversation().apply { id = 8; title = "Spammer"; snippet = "Win"; phoneNumbers = "+15550108"; timestamp = 1000; blocked = true },
            Conversation().apply { id = 9; title = "Friend"; snippet = "Hi"; phoneNumbers = "+15550109"; timestamp = 2000 }
        ), app, null)

        val activity = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        val list = activity.fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills after setup, so settle waits for any item at all; the exact count is
        // checked once the list is laid out.
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // Sizing the list by hand to 1080 by 1920 gives it view holders, so the first row's name
        // can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Spammer", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())
    }
}
