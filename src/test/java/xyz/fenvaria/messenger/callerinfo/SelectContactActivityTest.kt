/*
 * Shares a number as a vCard through SelectContactActivity. The number arrives in the
 * share_phone_number extra. The contact Bob is stored through DataSource, found by typing into the
 * search field, checked in the list and confirmed with the done button. The activity must then
 * finish, leaving one vCard message in Bob's conversation whose file contains the shared number.
 * Two polling loops, each capped at ten seconds, wait for the adapter to fill and for the activity
 * to finish.
 */
package xyz.fenvaria.messenger.callerinfo

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.concurrent.AppContextHolder
import callerinfo.adapter.CallInfoSelectContactAdapter
import com.welvelix.callerinfo.ui.activity.SelectContactActivity
import host.TelephonyStandInProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Contact

/** Sharing the caller's number as a vCard with a contact picked on SelectContactActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SelectContactActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Test
    fun pickingAContactSendsItTheSharedNumbersCard() {
        AppContextHolder.setApplication(app)
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS)
        // Bob is stored with +15550122, the number his conversation is later looked up by.
        DataSource.insertContacts(app, listOf(Contact().apply { name = "Bob"; phoneNumber = "+15550122" }), null)

        val intent = Intent(app, SelectContactActivity::class.java).putExtra("share_phone_number", "5551234567")
        val activity = Robolectric.buildActivity(SelectContactActivity::class.java, intent).setup().get()
        activity.binding.etSearchView.setText("Bob")
        // Moves the main looper one second on after typing; the loop below then polls the adapter
        // until it has items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = activity.binding.rvSelectContact
        val until = System.currentTimeMillis() + 10_000L
        // The cast fails if the list's adapter is of another type; the loop ends on items or after
        // 10 s.
        while ((list.adapter as CallInfoSelectContactAdapter).items.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An exact 1080x1920 measure and layout create the row views, so child 0 exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child 0 is the first row, Bob, the only contact matching the search.
        list.getChildAt(0).performClick()
        activity.binding.ivSelectContactDone.performClick()

        val deadline = System.currentTimeMillis() + 10_000L
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val conversationId = DataSource.findConversationId(app, "+15550122")!!
        // single requires exactly one message in Bob's conversation, the card itself.
        val card = DataSource.getMessages(app, conversationId).single()
        assertEquals(MimeType.TEXT_VCARD, card.mimeType)
        // The message data is a URI string to a file; its path is read as text and must hold a TEL
        // line with the shared number.
        assertTrue(File(Uri.parse(card.data).path!!).readText().contains("TEL:5551234567"))
        assertTrue(activity.isFinishing)
    }
}
