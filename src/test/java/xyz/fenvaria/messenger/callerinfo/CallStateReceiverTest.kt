/*
 * Sends ACTION_PHONE_STATE_CHANGED broadcasts to the application and checks that the receiver the
 * Application registers starts AfterCallActivity exactly once per call, carrying the caller's
 * number. call() plays a sequence of states, idling the main looper after each, and returns the
 * next started intent. assertAfterCallPage then requires that no second page was started. Firebase
 * and WorkManager setup go through shadows and instrumented packages. The last test taps a stored
 * template on the page and checks both the shadow SmsManager and DataSource.
 */
package xyz.fenvaria.messenger.callerinfo

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.callerinfo.ui.activity.AfterCallActivity
import host.TelephonyStandInProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.service.ToolbarService

/**
 * With default settings (toolbar off) the phone-state broadcasts of a call reach the
 * receiver the Application registers, whose call end opens the after-call page; its quick message is sent there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase", "androidx.work"],
    shadows = [StartCommand.FirebaseInitStep::class, StartCommand.WorkManagerInitStep::class])
class CallStateReceiverTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val number = "5551234567"

    /**
     * The data source is emptied before and after each test.
     */
    @Before
    @After
    fun emptyDatabase() = emptyDataSource(app)

    /** The system's broadcasts for one call, in order; returns the page the app opens at its end. */
    private fun call(vararg states: String): Intent? {
        for (state in states) {
            // Every non-IDLE broadcast carries the number and IDLE carries null, so the page's
            // number must come from an earlier state of the call.
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, if (state == TelephonyManager.EXTRA_STATE_IDLE) null else number))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // nextStartedActivity removes what it returns, so each call sees only the starts caused by
        // its own broadcasts.
        return shadowOf(app).nextStartedActivity
    }

    private fun assertAfterCallPage(started: Intent?) {
        assertEquals(AfterCallActivity::class.java.name, started!!.component!!.className)
        assertEquals(number, started.getStringExtra(AfterCallActivity.Starter.EXTRA_PHONE_NUMBER))
        // Another started activity here would mean the page was opened twice.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun answeredAndMissedCallsOpenTheAfterCallPageOnceWithTheToolbarOffOrOn() {
        // Ringing then off-hook starts nothing; the page comes only with IDLE, when the answered
        // call ends.
        assertNull(call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK))
        assertAfterCallPage(call(TelephonyManager.EXTRA_STATE_IDLE))
        // Ringing straight to idle, a missed call, also opens exactly one page.
        assertAfterCallPage(call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE))
        // The toolbar's service registers the same receiver again: each broadcast reaches it twice, still one page.
        // (MessageSharedManager outlives earlier tests' Applications in this JVM, each of which handed it its receiver.)
        MessageSharedManager.toolbarServiceReceiverList.dropLast(1).forEach(MessageSharedManager::unregisterToolbarServiceReceiver)
        Robolectric.buildService(ToolbarService::class.java).create()
        assertAfterCallPage(call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE))
    }

    @Test
    fun aMissedCallStillShowsTheCallerWhenTheSecondRingingBroadcastLacksTheNumber() {
        // The system may send RINGING twice, once with the number and once without it, in either order.
        assertNull(call(TelephonyManager.EXTRA_STATE_RINGING))
        // This second RINGING has no number extra at all; the page must still carry the number
        // from the first one.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        shadowOf(Looper.getMainLooper()).idle()
        assertAfterCallPage(call(TelephonyManager.EXTRA_STATE_IDLE))
    }

    @Test
    fun aTappedQuickMessageIsSentToTheCallerAndStored() {
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // The inserted template is the only quick message, so it sits at adapter position 0.
        DataSource.insertTemplate(app, Template("I'll call you back"))
        val page = call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)
        val activity = Robolectric.buildActivity(AfterCallActivity::class.java, page).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rv_call_info_quick_message_content)
        // Measuring and laying out creates the row views the view-holder lookup needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The send happens after the click returns, so this waits until the shadow has recorded a
        // text.
        settle { shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams != null }

        val sent = shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals(number, sent.destinationAddress)
        assertEquals("I'll call you back", sent.text)
        // The same text must also be the last message stored in the number's conversation.
        assertEquals("I'll call you back", DataSource.getMessages(app, DataSource.findConversationId(app, number)!!).last().data)
    }
}
