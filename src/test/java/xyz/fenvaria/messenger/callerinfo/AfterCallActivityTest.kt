/*
 * Runs AfterCallActivity as AfterCallActivity.Starter launches it. The caller-info config and
 * MessageSharedManager are pointed at this test's application, with a stub MainPage. The first
 * test checks the header fields and tab counts, then taps the quick-message row, which stores a
 * conversation and starts MainPage with quick-reply extras. The other tests open the screen
 * through open() and switch tabs with tab(), which lays the window out until the tab's fragment
 * has a view. They then tap rows in that tab: a reminder is stored through ReminderDao, a web
 * search is started, or the caller's contact is opened after a dialog. Polling helpers sleep and
 * idle the main looper until a check holds, giving up after ten seconds, for results that one idle
 * does not deliver.
 */
package xyz.fenvaria.messenger.callerinfo

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import app.concurrent.AppContextHolder
import callconfig.ConfigWrapper
import callinfo.AppConfig
import callinfo.AppConfigHolder
import com.welvelix.callerinfo.ui.activity.AfterCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import host.TelephonyStandInProvider
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.callerinfo.ui.fragment.FeatureCallInfoFragment
import com.welvelix.callerinfo.ui.fragment.MoreCallInfoFragment
import com.welvelix.callerinfo.ui.fragment.ReminderCallInfoFragment
import org.robolectric.shadows.ShadowDialog
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfig
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager

/** The after-call screen as CallStateReceiver opens it when a call ends. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AfterCallActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The number's first digit, 5, is what the avatar letter shows.
     */
    private val number = "5551234567"

    /**
     * An empty activity used as MessageSharedConfig's main page, so started intents can be matched
     * by its class name.
     */
    class MainPage : Activity()

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Before
    fun host() {
        // In place of the Application's: a caller-info config in the US and a main page of its own.
        AppContextHolder.setApplication(app)
        // getAppName's "Messenger" is what the header's app-name view must show.
        AppConfigHolder.context = app
        AppConfigHolder.config = ConfigWrapper(object : AppConfig {
            override fun shouldShowCloseButton() = true
            override fun onInit() {}
            override fun onRelease() {}
            override fun getRegion() = "us"
            override fun getAppName() = "Messenger"
        })
        // With MainPage as mainPageClass, intents that open a conversation from the caller screens
        // target this stub.
        MessageSharedManager.init(app, MessageSharedConfig(object : MessageSharedConfigCallback {
            override val applicationId = "xyz.fenvaria.messenger"
            override fun defaultToolbarColorEnable() = false
            override val mainPageClass: Class<out Activity> = MainPage::class.java
            override val isApplyTopBarWithPrimaryColor = false
        }))
    }

    /**
     * Checks, then sleeps 20 ms and idles the main looper between tries; after 10_000 ms it just
     * returns and leaves the caller's asserts to fail.
     */
    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000L
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun callEndShowsTheNumberAndItsTabsAndTheQuickMessageOpensItsConversation() {
        // As CallStateReceiver does at IDLE after an answered call that began 65 s ago.
        AfterCallActivity.Starter.start(app, System.currentTimeMillis() - 65_000L, number)
        // Starter.start only records an intent on the application; building the activity from it
        // passes the start time and number extras.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AfterCallActivity::class.java, intent).setup().get()

        assertEquals(number, activity.binding.tvAfterCallPhoneNumber.text.toString())
        assertEquals("5", activity.binding.tvAfterCallAvatarLetter.text.toString())
        // A start 65_000 ms ago shows as 01:05; contains is used because the text may hold more
        // than the time.
        assertTrue(activity.binding.tvAfterCallDuration.text.toString().contains("01:05"))
        assertEquals("Messenger", activity.binding.tvAfterCallAppName.text.toString())
        // Four tab rows and four pager pages; the later tests use index 1 for feature, 2 for
        // reminder and 3 for more.
        assertEquals(4, activity.binding.rvAfterCall.adapter!!.itemCount)
        assertEquals(4, activity.binding.vpAfterCall.adapter!!.itemCount)

        // The message tab: tapping the quick message opens the number's conversation with quick reply.
        val quick = activity.findViewById<View>(R.id.ll_call_info_quick_message_container)
        assertNotNull(quick)
        quick.performClick()
        // The number has no conversation yet: one is stored for it, then its page is opened.
        idleUntil { DataSource.findConversationId(app, number) != null && activity.isFinishing }
        val conversationId = DataSource.findConversationId(app, number)
        assertNotNull(conversationId)
        // The start may be recorded on the activity or on the application, so both are tried, and
        // either call removes what it returns.
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(MainPage::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("open_quick_reply_message", false))
        // conversation_id must equal the id just stored; the -1 default would mean the extra is
        // missing.
        assertEquals(conversationId, opened.getLongExtra("conversation_id", -1))
        assertTrue(activity.isFinishing)
    }

    private fun open(): AfterCallActivity {
        // Contacts permissions are granted before the screen is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        AfterCallActivity.Starter.start(app, System.currentTimeMillis() - 65_000L, number)
        return Robolectric.buildActivity(AfterCallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Taps the feature tab at [position] and returns its page once the pager shows it. */
    private inline fun <reified T> AfterCallActivity.tab(position: Int): T {
        binding.rvAfterCall.tapRow(position)
        val root = window.decorView
        // 1 shl 30 is MeasureSpec.EXACTLY, so the decor view is measured and laid out at exactly
        // 1080x1920; this repeats inside settle until a T fragment has a view, since the page
        // appears only after layout passes.
        settle { root.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); root.layout(0, 0, 1080, 1920)
            supportFragmentManager.fragments.any { it is T && it.view != null } }
        // single fails if the pager holds more than one T.
        return supportFragmentManager.fragments.single { it is T } as T
    }

    /** Taps the row at [position] of a tab's list. */
    private fun RecyclerView.tapRow(position: Int) {
        // A RecyclerView has no child views until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null and the !! fails.
        measure(0, 0); layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun reminderTabStoresACallBackReminder() {
        val activity = open()
        // Index 2 is the reminder tab.
        val root = activity.tab<ReminderCallInfoFragment>(2).requireView()
        root.findViewById<EditText>(R.id.et_caller_reminder).setText("Call back")
        root.findViewById<View>(R.id.cv_caller_reminder_save).performClick()
        // Stored, then the editor is cleared for the next one.
        val editor = root.findViewById<EditText>(R.id.et_caller_reminder)
        // The editor is cleared only after storing, so waiting for the clear also waits for the
        // save.
        settle { editor.text.isEmpty() }
        // Exactly one reminder must be stored.
        val saved = ReminderDao.getAllReminders(app).single()
        assertEquals("Call back", saved.reminderDesc)
        assertEquals("", editor.text.toString())
        // Stored for the caller's number, so the tab's list (filtered by it) shows it.
        assertEquals(number, saved.reminderReceiptNumber)
        // The list refresh can come after the clear, so it is awaited on its own.
        settle { root.findViewById<RecyclerView>(R.id.rv_call_reminder_list).adapter!!.itemCount == 1 }
        assertEquals(1, root.findViewById<RecyclerView>(R.id.rv_call_reminder_list).adapter!!.itemCount)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.rl_caller_reminder_list_container).visibility)
    }

    @Test
    fun moreTabSearchesTheNumberOnTheWeb() {
        val activity = open()
        // Row 2 of the more tab's list is the web search; the query is the bare number.
        activity.tab<MoreCallInfoFragment>(3).requireView().findViewById<RecyclerView>(R.id.rv_more_call_info).tapRow(2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.google.com/search?q=$number", started.dataString)
    }

    @Test
    fun featureTabOpensTheCallersContactOnceConfirmed() {
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        val contact = app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Ann"); put(Phone.NUMBER, number) })!!
        // use closes the cursor; moveToFirst is expected to find the row just inserted.
        val contactId = app.contentResolver.query(contact, arrayOf(Phone.CONTACT_ID), null, null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        val activity = open()
        // Row 0 of the feature tab raises a framework AlertDialog, not an appcompat one, whose
        // message is the number.
        activity.tab<FeatureCallInfoFragment>(1).requireView().findViewById<RecyclerView>(R.id.rv_feature_call_info).tapRow(0)
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(number, shadowOf(dialog).message.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The VIEW intent targets the contacts URI built from the id read back above.
        assertEquals("content://com.android.contacts/contacts/$contactId", started.dataString)
    }
}
