/*
 * Drives the conversation screen CreateConversationActivity from AppMainActivity in two ways:
 * tapping a listed conversation, and pressing the new-message button. Before each test the data
 * source is emptied and one contact with a name and number goes into the device contacts. A
 * provider answers the SMS, MMS and contacts authorities, and the device is made SMS capable. The
 * helpers work together: compose builds the main page, applies a tap and builds whichever started
 * activity is the compose screen. settle advances simulated time in small steps while background
 * threads run, and rows lays a list out so its item views exist.
 */
package xyz.fenvaria.messenger.activity.compose

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.Telephony
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.messageplus.feature.main.AppMainActivity
import host.TelephonyStandInProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.ContactDetailActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import java.time.Duration

/** The conversation screen from a main-page row (menu, message details) and from the new-message button (two recipients, the empty conversation's placeholder). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConversationScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        emptyDataSource(app)
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // This contact is what the name search in the new-message test finds. Its number is also
        // the one the listed conversation in the first test is created with.
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Marcus Oyelaran")
            put(Phone.NUMBER, "+15550322")
        })
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
    }

    /** Lets the screen's delayed steps and background searches run, until [done] holds or 3 s of the app's time have passed. */
    private fun settle(done: () -> Boolean = { false }) {
        for (step in 0 until 30) {
            // Each step moves the app's clock by 100 ms, so 30 steps make the 3 s limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A real 20 ms pause gives work on other threads, such as contact searches, time to
            // post back before the next idle.
            Thread.sleep(20)
            if (done()) return
        }
    }

    /** The main page, then the compose screen it starts when [tap] acts on it. */
    private fun compose(tap: (AppMainActivity) -> Unit): Pair<CreateConversationActivity, CreateNewMessageListFragment> {
        val main = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        // Waits until the main list shows at least one row. In the new-message test the list stays
        // empty, so the full 3 s are used.
        settle { main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        tap(main)
        var opened: Intent? = shadowOf(app).nextStartedActivity
        // Started activities are popped oldest first until the compose screen's intent turns up,
        // skipping any other start the main page made.
        while (opened != null && opened.component?.className != CreateConversationActivity::class.java.name) {
            opened = shadowOf(app).nextStartedActivity
        }
        val compose = Robolectric.buildActivity(CreateConversationActivity::class.java, opened).setup().get()
        settle()
        // The message-list fragment is returned together with the activity, and single() requires
        // exactly one.
        return compose to compose.supportFragmentManager.fragments.filterIsInstance<CreateNewMessageListFragment>().single()
    }

    private fun rows(list: RecyclerView): List<View> {
        // measure(0, 0) passes unspecified specs, and layout then gives a 1080 by 1920 frame, so
        // the adapter's visible positions get view holders.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Positions with no bound holder are dropped, so the result lists only rows that were laid
        // out.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    @Test
    fun aConversationFromTheListOpensItsMenuAndShowsAMessagesDetails() {
        // The returned value is later compared with the conversation_id extra, so the test treats
        // it as the new conversation's id.
        val id = DataSource.insertMessage(Message().apply {
            type = Message.TYPE_RECEIVED
            data = "Lunch at noon?"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = System.currentTimeMillis()
        }, "+15550322", app)
        val (compose, fragment) = compose { main ->
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            // The main page's first row is the only conversation, the one just created.
            rows(list).first().performClick()
        }

        // more opens a popup menu, and the latest popup Robolectric recorded is that menu.
        compose.more.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!
        // The schedule item only has to exist; information is the item actually chosen.
        assertNotNull(menu.menu.findItem(R.id.menu_conversation_schedule))
        menu.menu.performIdentifierAction(R.id.menu_conversation_information, 0)
        val info = shadowOf(app).nextStartedActivity
        assertEquals(ContactDetailActivity::class.java.name, info.component!!.className)
        // The default of -1 makes a missing extra fail the check.
        assertEquals(id, info.getLongExtra("conversation_id", -1))

        val bubble = rows(fragment.messageLoader.messageList).single()
        // nothing selects with a bubble's check box, so it stays hidden
        assertEquals(View.GONE, bubble.findViewById<View>(R.id.cb_select).visibility)
        // A long press opens the bubble's function list, whose "more" row is found by its title
        // text.
        bubble.performLongClick()
        val more = rows(fragment.mFunRecyclerView!!).single {
            it.findViewById<TextView>(R.id.tv_title).text == app.getString(R.string.more)
        }
        more.performClick()
        // The details appear in an alert dialog whose message starts with the message's type.
        val details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(details, details.startsWith("Type: Received"))
    }

    @Test
    fun aNewMessageToAPickedContactAndATypedNumber() {
        val (_, fragment) = compose { it.findViewById<View>(R.id.fab).performClick() }
        // typed into the field as a keyboard does (the field's own append adds a whole recipient)
        val entry = fragment.contactEntry!!
        val results = fragment.inputRecycler!!
        // found() holds once the result list is visible and has at least one item.
        fun found() = results.visibility == View.VISIBLE && results.adapter?.itemCount ?: 0 > 0

        entry.requestFocus()
        // Text is appended to the field's Editable, so its text watchers run as they would for
        // typing.
        entry.text.append("Marcus")
        settle(::found)
        // Exactly one result is expected: the contact added in device().
        rows(results).single().performClick()
        settle()
        // the new conversation's placeholder is an info line, not a message bubble
        val list = fragment.messageLoader.messageList
        val placeholder = rows(list).single()
        // The placeholder row has the TYPE_INFO view type, the info-line layout, and its timestamp
        // is hidden.
        assertEquals(Message.TYPE_INFO, list.getChildViewHolder(placeholder).itemViewType)
        assertEquals(app.getString(R.string.no_messages_with_contact), placeholder.findViewById<TextView>(R.id.message).text.toString())
        assertEquals(View.GONE, placeholder.findViewById<View>(R.id.timestamp).visibility)

        // a number typed after the contact's chip is searched on its own, and a comma makes it a recipient
        entry.text.append("5550456")
        // typedRow reads the first result's phone line only once results show; until then its
        // value cannot equal the typed-number label, so the wait below keeps going.
        fun typedRow() = if (found()) rows(results).first().findViewById<TextView>(R.id.phone).text.toString() else ""
        settle { typedRow() == app.getString(R.string.send_to_typed_number) }
        // The typed-number row's name line shows the digits as typed.
        assertEquals("5550456", rows(results).first().findViewById<TextView>(R.id.name).text.toString())
        entry.text.append(",")
        settle()
        // Recipients are joined with a comma and a space, in the order they were added, so the
        // contact's number comes first.
        assertEquals("+15550322, 5550456", fragment.argManager.phoneNumbers)

        fragment.sendManager.messageEntry.setText("Hi both")
        // Send is pressed on the fragment's send manager once its message field is filled.
        fragment.sendManager.send.performClick()
        settle()
        // The provider's sent box is queried for addresses and compared as a set, so the check
        // does not depend on which of the two sends came first.
        app.contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, arrayOf(Telephony.Sms.ADDRESS), null, null, null)!!.use {
            val sent = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet()
            assertEquals(setOf("+15550322", "5550456"), sent)
        }
    }
}
