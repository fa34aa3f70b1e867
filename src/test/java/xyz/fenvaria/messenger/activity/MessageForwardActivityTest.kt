/*
 * Forwards a plain-text message end to end. MessageForwardActivity opens with the text and its
 * MIME type. The target conversation's row in ForwardConversationSelectedFragment is tapped, and
 * ForwardSendDialog's send button is pressed. The result is then checked both in DataSource and in
 * Robolectric's SmsManager record. Beforehand the test makes the app a working default SMS app:
 * one content provider answers the SMS, MMS and contacts authorities, the device reports SMS
 * messaging, and the needed permissions are granted.
 */
package xyz.fenvaria.messenger.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.view.View
import app.concurrent.AppContextHolder
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowTelephony
import java.time.Duration
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.dialog.ForwardSendDialog
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.ForwardConversationSelectedFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message

/** Forwarding a message (the message menu's forward): the picked conversation gets it stored and sent. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MessageForwardActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** DataSource's database outlives a test in this JVM: each test starts and ends with it empty. */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Test
    fun forwardingATextStoresAndSendsItInThePickedConversation() {
        // The app's context holder is given this application before the activity is built, so code
        // that reads the application from the holder sees this one.
        AppContextHolder.setApplication(app)
        // One provider is registered for all four authorities, listed with semicols between them,
        // so reads and writes to the SMS, MMS and contacts stores all reach it.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        // Android lets only the default SMS app write to the SMS store, so the app is made the
        // default before sending.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_MMS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        // The target conversation exists before the activity opens, so it is in the list the page
        // loads.
        val targetId = DataSource.createConversation("+15550111", app)

        val intent = Intent(app, MessageForwardActivity::class.java)
            .putExtra(MessageForwardActivity.EXTRA_MESSAGE_FORWARD_DATA, "See you at 5")
            .putExtra(MessageForwardActivity.EXTRA_MESSAGE_FORWARD_TYPE, MimeType.TEXT_PLAIN)
        val activity = Robolectric.buildActivity(MessageForwardActivity::class.java, intent).setup().get()
        // One simulated second lets the conversation list load before the page is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The conversation page lists the conversation; a tap on its row asks to confirm.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ForwardConversationSelectedFragment>().single()
        val list: RecyclerView = page.recyclerView
        // The list gets an exact 1080 by 1920 size and a layout pass so the RecyclerView binds its
        // visible rows as child views. Without this, childCount would be zero and no row could be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Rows are matched by conversation id. single() fails if the target row is missing or
        // appears twice.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as ConversationViewHolder }
            .single { it.conversation?.id == targetId }
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up by the tag it is shown with, and the cast fails if the tap did
        // not open it.
        val dialog = activity.supportFragmentManager.findFragmentByTag("ForwardSendDialog") as ForwardSendDialog
        dialog.requireView().findViewById<View>(R.id.tv_forward_send_send_btn).performClick()
        // Another simulated second lets storing and sending finish before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val stored = DataSource.getMessages(app, targetId).single()
        assertEquals("See you at 5", stored.data)
        assertEquals(MimeType.TEXT_PLAIN, stored.mimeType)
        assertEquals(Message.TYPE_SENDING, stored.type)
        // lastSentTextMessageParams holds the last sendTextMessage call seen by the SmsManager
        // shadow, so destination and text show what actually went out.
        val sent = shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("+15550111", sent.destinationAddress)
        assertEquals("See you at 5", sent.text)
        // After sending, the forward screen closes itself.
        assertTrue(activity.isFinishing)
    }
}
