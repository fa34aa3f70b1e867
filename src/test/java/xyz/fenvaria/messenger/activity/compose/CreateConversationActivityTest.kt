/*
 * Drives the new-message flow end to end under Robolectric. The main activity's floating button
 * must start CreateConversationActivity, and the compose screen is then built from that same
 * intent. A number typed into the contact entry is committed with a comma, and text entered in the
 * list fragment's send manager is sent. The shadow SmsManager and DataSource are then checked for
 * the destination and the stored text. Emptying the data source on both sides means the looked-up
 * conversation can only come from this test.
 */
package xyz.fenvaria.messenger.activity.compose

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import app.concurrent.AppContextHolder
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
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import java.time.Duration

/** A new message: the main page's button opens an empty compose screen; a typed number becomes a chip and the text is sent to it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CreateConversationActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs both before and after each test and also points AppContextHolder at this test's
     * application.
     */
    @Before
    @After
    fun empty() {
        emptyDataSource(app)
        AppContextHolder.setApplication(app)
    }

    @Test
    fun aMessageToATypedNumberIsSentAndStored() {
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // Together with the next line this marks the device as able to send SMS; the final assert
        // reads the shadow SmsManager's last sent message.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        val main = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.fab).performClick()
        // nextStartedActivity returns and removes the intent the click recorded; reusing it gives
        // the compose screen exactly the extras the main page sent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CreateConversationActivity::class.java.name, opened.component!!.className)

        val compose = Robolectric.buildActivity(CreateConversationActivity::class.java, opened).setup().get()
        // idleFor moves the main looper's clock on by one second and runs every task due by then,
        // not only those queued now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() fails the test if the fragment is missing or present twice.
        val fragment = compose.supportFragmentManager.fragments.filterIsInstance<CreateNewMessageListFragment>().single()
        compose.contactEntry.setText("+15550123")
        compose.contactEntry.append(",")
        // The comma must be followed by this idle so the chip exists before the message is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.sendManager.messageEntry.setText("Hello there")
        fragment.sendManager.send.performClick()
        // idle() runs the queued tasks without moving the clock.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("+15550123", shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams.destinationAddress)
        // The !! fails the test if no conversation was stored for the typed number.
        val id = DataSource.findConversationId(app, "+15550123")!!
        assertEquals("Hello there", DataSource.getMessages(app, id).last().data)
    }
}
