package xyz.fenvaria.messenger.fragment.conversation

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.messageplus.feature.main.AppMainActivity
import host.TelephonyStandInProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message

/** In the first session (launch_times 1) the main list shows what was done in a conversation once the user is back. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MainListAfterConversationTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // Registers one provider for the SMS, MMS-SMS, MMS and contacts authorities, so the app's
        // telephony queries resolve inside the test.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // Marks the device as telephony and SMS capable, with this app as the default SMS app and
        // its SMS and phone-state permissions granted, before any activity is built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        emptyDataSource(app)
        Settings.setValue(app, "pref_first_start", false)
    }

    @After
    fun empty() {
        emptyDataSource(app)
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Reads the summary of row 0, the only conversation, after a fresh layout so the holder shows
     * its latest bind.
     */
    private fun snippet(list: RecyclerView) =
        laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.summary).text.toString()

    /** Taps the row: the main page stops under the conversation it opens. */
    private fun open(main: ActivityController<AppMainActivity>, list: RecyclerView): ActivityController<CreateConversationActivity> {
        laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == CreateConversationActivity::class.java.name }
        // The main page is paused and stopped as a screen covering it would cause, so coming back
        // goes through restart and resume.
        main.pause().stop()
        return Robolectric.buildActivity(CreateConversationActivity::class.java, opened).setup()
    }

    /** Back on the conversation: it closes, and the main page comes back before the conversation is destroyed, as on a device. */
    private fun back(conversation: ActivityController<CreateConversationActivity>, main: ActivityController<AppMainActivity>) {
        conversation.get().onBackPressedDispatcher.onBackPressed()
        // The order matters: the conversation pauses, the main page restarts and resumes, and only
        // then is the conversation stopped and destroyed.
        conversation.pause()
        main.restart().resume()
        conversation.stop().destroy()
    }

    @Test
    fun aSentTextAndADeletedMessageShowOnTheRowAfterGoingBack() {
        // Two received messages, the later one at 2000 ms, so the row's summary starts as the
        // newer text.
        val conversationId = DataSource.createConversation("+15550100", app)
        for ((text, time) in listOf("Lunch?" to 1_000L, "At noon" to 2_000L)) {
            DataSource.insertMessage(app, Message().apply {
                type = Message.TYPE_RECEIVED; data = text; mimeType = MimeType.TEXT_PLAIN; timestamp = time; read = true
            }, conversationId)
        }
        val main = Robolectric.buildActivity(AppMainActivity::class.java).setup()
        // After this first build the launch counter is 1, which is the first session this test
        // covers.
        assertEquals(1, app.getSharedPreferences("app_config", 0).getInt("launch_times", 0))
        val list = (main.get().supportFragmentManager.findFragmentById(R.id.conversation_list_container) as ConversationListFragment)
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.adapter!!.itemCount == 1 }
        assertEquals("At noon", snippet(list))

        // A text sent in the conversation.
        var conversation = open(main, list)
        var fragment = conversation.get().supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        // Types and sends through the fragment's send manager, as a user would.
        fragment.sendManager.messageEntry.setText("See you at 5")
        fragment.sendManager.send.performClick()
        back(conversation, main)
        // The row's summary becomes the sent text only once the main page has caught up after the
        // return.
        settle { snippet(list) == "See you at 5" }
        assertEquals("See you at 5", snippet(list))

        // The sent text deleted again (long press, the function bar's Delete).
        conversation = open(main, list)
        fragment = conversation.get().supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        // Three rows are expected: the two received messages and the sent one, which is the last
        // child at index 2.
        settle { laidOut(fragment.messageLoader.messageList).childCount == 3 }
        fragment.messageLoader.messageList.getChildAt(2).performLongClick()
        val bar = fragment.mFunRecyclerView!!
        // The function bar appears after the long press. It is laid out on each check until it has
        // more than one child, the second being Delete.
        settle { bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); bar.layout(0, 0, 1080, 200); bar.childCount > 1 }
        bar.getChildAt(1).performClick()
        // The deletion is already in the data source, leaving the two received messages in time
        // order.
        assertEquals(listOf("Lunch?", "At noon"), DataSource.getMessages(app, conversationId).map { it.data })
        back(conversation, main)
        // Back on the main list, the summary falls back to the newest remaining message.
        settle { snippet(list) == "At noon" }
        assertEquals("At noon", snippet(list))
    }
}
