package xyz.fenvaria.messenger.fragment

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import host.TelephonyStandInProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType

/** A contact picked in the blacklist's contact picker is stored in the blacklist and its conversation blocked. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BlockContactPickTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * The AppCompat theme is set before super.onCreate because AppCompatActivity needs one when it
     * creates its views.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Polls every 20 ms for up to 10 s. It idles once more at the end so work posted by the final
     * check still runs.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The device's one contact, Spammer, with a conversation; returns that conversation's id. */
    private fun spammer(): Long {
        // Registers TelephonyStandInProvider under the sms, mms-sms, mms and contacts authorities,
        // so the contact insert and the message insert both have a provider.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Spammer")
            put(Phone.NUMBER, "+16505550100")
        })
        // The returned Long is used as the conversation id that is expected to end up blocked.
        return DataSource.insertMessage(Message().apply {
            data = "You won a prize"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = 1_000
        }, "+16505550100", app)
    }

    /** Shows the picker, ticks its one contact and taps Done; returns how often its listener was told. */
    private fun pickTheContact(picker: NewContactListFragment): Int {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        var done = 0
        picker.setListener { done++ }
        picker.showSafely(host, "NewContactListFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val root = picker.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_contact_container)
        // The picker loads its contacts asynchronously; it is expected to list only the one
        // contact inserted above.
        idleUntil { list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Ticking the row selects it; Done then hands the selection to the blacklist.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        root.findViewById<View>(R.id.iv_done).performClick()
        idleUntil { done == 1 }
        return done
    }

    @Test
    fun pickedContactIsBlacklistedAndItsConversationBlocked() {
        val conversation = spammer()
        val done = pickTheContact(NewContactListFragment.newInstance(SelectType.Blacklist))

        assertEquals(listOf("+16505550100"), DataSource.getBlacklistsAsList(app).map { it.phoneNumber })
        assertEquals(listOf(conversation), DataSource.getBlockedConversationsAsList(app).map { it.id })
        assertEquals(1, done)
    }

    @Test
    fun aPickerOpenedEarlierFromTheAllTabLeavesALaterOneFilingUnderOther() {
        spammer()
        // The blacklist page's "all" tab opens its picker with no type.
        NewContactListFragment.newInstance(SelectType.Blacklist, null)
        pickTheContact(NewContactListFragment.newInstance(SelectType.Blacklist))

        assertEquals(listOf(BlacklistType.OTHER.ids), DataSource.getBlacklistsAsList(app).map { it.blacklistType })
    }
}
