/*
 * Drives the search dialog under Robolectric. Each test empties DataSource, seeds it, shows
 * SearchFragment on a bare AppCompatActivity and pumps the main looper until the results reach the
 * RecyclerView. Rows are read by measuring and laying out the list so that view holders exist,
 * then joining each row's header, name and summary texts. Taps are checked through the activity's
 * shadow, which records the next started intent. AdsManager keeps a process-wide instance, so the
 * @After hook clears it, and most tests also clear it at their start.
 */
package xyz.fenvaria.messenger.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import admob.AdmobAdapterFactory
import app.ads3.AdDirector
import app.ads3.AdsConfig
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.welvelix.ui.activity.ProLicenseUpgradeActivity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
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
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import java.time.Duration

/** The main page's search: a typed query lists the matching contacts, conversations and messages from DataSource; a tapped message opens its conversation at it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SearchFragmentTest {

    /**
     * Robolectric's per-test Application, passed to every DataSource call and to the preferences
     * read.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The banner test's own ads manager, with its stand-in director, outlives the test's Application. */
    @After
    fun forgetTheAds() {
        AdsManager.instance = null
    }

    /**
     * Builds an unsaved Conversation whose phone number is derived from its id, so id 1 gives
     * "+15550101" and id 2 gives "+15550102", keeping each number distinct.
     */
    private fun conversation(id: Long, title: String) = Conversation().apply {
        this.id = id
        this.title = title
        this.phoneNumbers = "+1555010$id"
        this.timestamp = System.currentTimeMillis()
    }

    @Test
    fun typedQueryListsMatchesAndATappedMessageOpensItsConversation() {
        // Clears rows left in DataSource's database by earlier tests in the same JVM.
        xyz.fenvaria.messenger.emptyDataSource(app)
        // Only Alice gets a snippet, which is why the expected conversation row reads "Alice / See
        // you" while Bob has no conversation row.
        DataSource.insertConversationsOnly(listOf(conversation(1, "Alice").apply { snippet = "See you" }, conversation(2, "Bob")), app, null)
        // Both messages go to conversation 2 (Bob) and only this one contains "alice", so exactly
        // one message row is expected, titled with its conversation's name.
        DataSource.insertMessage(app, Message().apply {
            data = "Ask Alice about it"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = System.currentTimeMillis()
        }, 2)
        DataSource.insertMessage(app, Message().apply {
            data = "Nothing to see"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = System.currentTimeMillis()
        }, 2)
        // The contact shares the name Alice with conversation 1, so one query matches in all three
        // sections.
        DataSource.insertContacts(app, listOf(Contact().apply {
            id = 7
            name = "Alice"
            phoneNumber = "+15550101"
        }), null)

        // A bare activity is enough to host the dialog fragment; setup() takes it to resumed.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment.newInstance()
        fragment.show(activity.supportFragmentManager, "SearchFragment")
        // Runs the posted show transaction so that requireView() below has a view.
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        // The lowercase query still has to match "Alice" in every section, as the assertion below
        // requires.
        root.findViewById<EditText>(R.id.search_view).setText("alice")
        val list = root.findViewById<RecyclerView>(R.id.search_content)
        // Results arrive asynchronously, so each round advances main-looper time by 50 ms and
        // sleeps a real 10 ms, stopping at six rows (three headers and three results); after 300
        // rounds it falls through and the assertion reports what did arrive.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (list.adapter!!.itemCount == 6) break
            Thread.sleep(10)
        }
        // RecyclerView creates view holders only during layout, so without this
        // findViewHolderForAdapterPosition would return null; 1080x1920 is tall enough for all six
        // rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Each row contributes whichever of header, name and summary it has, joined by " / ", so
        // header rows read as one word and result rows as "name / summary".
        val texts = (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            listOfNotNull(row.findViewById<TextView>(R.id.header)?.text, row.findViewById<TextView>(R.id.name)?.text,
                row.findViewById<TextView>(R.id.summary)?.text).joinToString(" / ")
        }
        assertEquals(listOf("Contacts", "Alice / +15550101", "Conversations", "Alice / See you",
            "Messages", "Bob / Ask Alice about it"), texts)

        // Position 5 is the last of the six rows, the message from Bob's conversation.
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CreateConversationActivity::class.java.name, started.component!!.className)
        // The intent carries the conversation id, and the message id checked below is looked up by
        // text because the test never set it.
        assertEquals(2L, started.getLongExtra(CreateConversationActivity.CONVERSATION_ID, 0))
        // single() also checks that searching "Ask Alice" finds exactly one message.
        val message = DataSource.searchMessagesAsList(app, "Ask Alice", 1).single()
        assertEquals(message.id, started.getLongExtra(CreateConversationActivity.MESSAGE_ID, 0))
    }

    /** The search page's bottom banner: ads allow it (a banner unit, no native one), the AdMob stand-in answers no fill, the Pro-upgrade placeholder stays and opens the upgrade page. */
    @Test
    fun bannerWithNoFillKeepsTheProPlaceholder() {
        xyz.fenvaria.messenger.emptyDataSource(app)
        shadowOf(Looper.getMainLooper()).idle() // what the start left queued (ads config refreshes) runs first
        // Dropped only after the queued work has run, then rebuilt by getInstance() and filled by
        // hand below.
        AdsManager.instance = null
        val manager = AdsManager.getInstance()
        // Only the fourth argument names an ad unit and the other unit slots are null, giving the
        // banner-only case this test is about.
        manager.adConfig = AdsConfig(null, null, null, "unit-banner", null, null, false, null, null,
            true, 1000L, false, false, false, null, null, null)
        // This director approves every request, so whether the banner is asked for rests on the
        // config alone.
        manager.adDirector = object : AdDirector {
            override fun shouldLoadAd() = true
            override fun loadAd(adType: AdType, placementId: String?) = true
        }
        // The banner slot is filled from an adapter built with this manager's own listeners.
        manager.bannerAd = AdmobAdapterFactory().createAdapter(app, manager.listeners).settings
        manager.isInitialized = true

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment.newInstance()
        fragment.show(activity.supportFragmentManager, "SearchFragment")
        // One second of main-looper time lets the page lay out and request the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val root = fragment.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_search_ad_bottom_container).visibility)
        val card = root.findViewById<ViewGroup>(R.id.fl_search_bottom_card_container)
        assertEquals(2, card.childCount) // the placeholder, and the banner asked for behind it
        // The placeholder is the card's first child; the banner view comes after it.
        val placeholder = card.getChildAt(0)
        assertEquals(View.VISIBLE, placeholder.visibility)
        // With no fill, the placeholder is still the clickable view and opens the upgrade screen.
        placeholder.performClick()
        assertEquals(ProLicenseUpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** With the input emptied, closing the keyboard (the page grows back) hides the input and brings the placeholder back. */
    @Test
    fun closingTheKeyboardOnAnEmptyQueryBringsThePlaceholderBack() {
        xyz.fenvaria.messenger.emptyDataSource(app)
        // Cleared so that this page is built with no ads manager configured by an earlier test.
        AdsManager.instance = null
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment.newInstance()
        fragment.show(activity.supportFragmentManager, "SearchFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        // Tapping the search bar container reveals the input that the test then types into.
        root.findViewById<View>(R.id.rl_search_container).performClick()
        val input = root.findViewById<EditText>(R.id.search_view)
        // Typing and then clearing makes the field go through a real change to empty, rather than
        // starting empty.
        input.setText("a")
        input.setText("")
        // A short layout followed by a tall one imitates the keyboard opening and closing: the
        // height drops to 100, then grows back to 5000.
        root.layout(0, 0, 1080, 100)
        root.layout(0, 0, 1080, 5000)

        // After the page grows back, the input is hidden and the content area holding the
        // placeholder is visible again.
        assertEquals(View.GONE, input.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_search_content).visibility)
    }

    /** A tapped contact with no conversation opens a new one, and the search stays a search of all conversations. */
    @Test
    fun aTappedContactWithNoConversationLeavesTheSearchGlobal() {
        xyz.fenvaria.messenger.emptyDataSource(app)
        AdsManager.instance = null
        // Carol exists only as a contact and has no conversation to open.
        DataSource.insertContacts(app, listOf(Contact().apply {
            id = 8
            name = "Carol"
            phoneNumber = "+15550108"
        }), null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment.newInstance()
        fragment.show(activity.supportFragmentManager, "SearchFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        val input = root.findViewById<EditText>(R.id.search_view)
        input.setText("carol")
        val list = root.findViewById<RecyclerView>(R.id.search_content)
        // Two rows are expected: the Contacts header and Carol.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (list.adapter!!.itemCount == 2) break
            Thread.sleep(10)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 1 is Carol's row, just after the header.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(CreateConversationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Clearing the query brings the contacts section back, which shows that the search was not
        // narrowed to the conversation just opened.
        input.setText("")
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_contact).visibility)
    }

    /** Results of a query that the user has typed past are not shown under the newer query. */
    @Test
    fun anOlderQuerysResultsAreNotShownForTheNewerOne() {
        xyz.fenvaria.messenger.emptyDataSource(app)
        AdsManager.instance = null
        // Alice matches as both a contact and a conversation, while Bob matches only as a
        // conversation.
        DataSource.insertConversationsOnly(listOf(conversation(1, "Alice"), conversation(2, "Bob")), app, null)
        DataSource.insertContacts(app, listOf(Contact().apply {
            id = 7
            name = "Alice"
            phoneNumber = "+15550101"
        }), null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment.newInstance()
        fragment.show(activity.supportFragmentManager, "SearchFragment")
        val looper = shadowOf(Looper.getMainLooper())
        // Lets the page's start-up loading finish before the observer is attached, alternating
        // looper runs with real sleeps for work on other threads.
        repeat(25) {
            looper.idle()
            Thread.sleep(20)
        }
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.search_content).adapter!!
        val shown = mutableListOf<Int>()
        // Records the item count on each full data change; only onChanged is overridden, so range
        // notifications are not counted.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                shown.add(adapter.itemCount)
            }
        })

        fragment.search("alice")
        // Spins without idling the looper, ending as soon as work is queued, so that work stays
        // unrun until after search("bob").
        for (i in 0 until 300) {
            if (!looper.isIdle) break // the results for "alice" wait on the main thread
            Thread.sleep(10)
        }
        fragment.search("bob")
        // Idles now, running the queued "alice" work and then the "bob" results, until a count of
        // 2 has been recorded.
        for (i in 0 until 300) {
            looper.idle()
            if (shown.lastOrNull() == 2) break
            Thread.sleep(10)
        }
        // A list of exactly [2] means no change for "alice" was shown; that one would have had
        // four rows (Contacts, Alice, Conversations, Alice).
        assertEquals(listOf(2), shown) // "Conversations", "Bob"
    }
}
