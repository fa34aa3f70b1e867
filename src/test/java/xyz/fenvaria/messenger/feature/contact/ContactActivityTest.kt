/*
 * Registers TelephonyStandInProvider for the SMS, MMS and contacts authorities, inserts one phone
 * contact, and opens the contacts page. Rows are bound by polling the list adapter and then laying
 * the list out by hand. Tapping the contact's row must start CreateConversationActivity carrying
 * the id of a conversation for that number, created by the tap because the store was emptied
 * first.
 */
package xyz.fenvaria.messenger.feature.contact

import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import host.TelephonyStandInProvider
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
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource

/** The contacts page: the device's contacts listed; a tapped one opens its conversation, made if new. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ContactActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheContactsAndATappedOneOpensItsNewConversation() {
        AppContextHolder.setApplication(app)
        emptyDataSource(app)
        // The provider answers the listed authorities, so both the Phone insert below and the
        // page's queries reach it.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Alice")
            put(Phone.NUMBER, "+15550100")
        })
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_contact)
        // Polls up to 300 times with 10 ms sleeps until the adapter has at least one item loaded.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(10)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Not every child has a name view, so the first row that has one is taken as the contact.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.name) != null }
        assertEquals("Alice", row.findViewById<TextView>(R.id.name).text.toString())

        row.performClick()
        // Polled with the check first, since the start may already be recorded when the click
        // returns.
        var opened = shadowOf(app).nextStartedActivity
        for (i in 0 until 300) {
            if (opened != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            opened = shadowOf(app).nextStartedActivity
        }
        assertEquals(CreateConversationActivity::class.java.name, opened.component!!.className)
        // The store was emptied, so a matching id means the tap created the conversation for
        // "+15550100"; -1 is the default used when the extra is missing.
        assertEquals(DataSource.findConversationId(app, "+15550100"), opened.getLongExtra(CreateConversationActivity.CONVERSATION_ID, -1))
    }
}
