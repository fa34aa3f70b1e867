package xyz.fenvaria.messenger.shared.activity

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.QuickMessage

/** The quick-reply popup: shows the unread message, sends a typed reply, offers the code's copy. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class QuickMessagePopupActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private var conversationId = 0L

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /** Opens the popup for a received message in the conversation with +15550111. */
    private fun popupFor(text: String): QuickMessagePopupActivity {
        conversationId = DataSource.createConversation("+15550111", app)
        val received = Message().apply {
            type = Message.TYPE_RECEIVED; data = text; mimeType = MimeType.TEXT_PLAIN; timestamp = 1000L
        }
        DataSource.insertMessage(app, received, conversationId)
        val qm = QuickMessage(null, received.id, "Ann", "+15550111", 1000L, false)
        val intent = Intent(app, QuickMessagePopupActivity::class.java)
            .putExtra(QuickMessagePopupActivity.SMS_NOTIFICATION_OBJECT_EXTRA, qm)
        return Robolectric.buildActivity(QuickMessagePopupActivity::class.java, intent).setup().get()
    }

    private fun reply(popup: QuickMessagePopupActivity, text: String) {
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_MMS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        popup.findViewById<EditText>(R.id.et_message).setText(text)
        popup.findViewById<android.view.View>(R.id.send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheUnreadMessage() {
        val popup = popupFor("Lunch at noon?")
        assertEquals("Lunch at noon?", popup.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("Ann", popup.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun aTypedReplyIsSentAndStored() {
        val popup = popupFor("Lunch at noon?")
        reply(popup, "  Sure  ")
        val sent = shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("+15550111", sent.destinationAddress)
        assertEquals("Sure", sent.text)
        assertEquals("Sure", DataSource.getMessages(app, conversationId).last().data)
        assertEquals(true, popup.isFinishing)
    }

    @Test
    fun aBlankReplyIsNotSent() {
        val popup = popupFor("Lunch at noon?")
        reply(popup, "   ")
        assertNull(shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams)
        assertEquals(1, DataSource.getMessages(app, conversationId).size)
    }

    @Test
    fun aOneTimePasswordIsCopied() {
        val popup = popupFor("Your verification code is 482913.")
        val second = popup.findViewById<TextView>(R.id.btn_second)
        assertEquals(popup.getString(R.string.copy_otp), second.text.toString())
        second.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("482913", clip.getItemAt(0).text.toString())
    }
}
