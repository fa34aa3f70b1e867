package xyz.fenvaria.messenger.fragment.message

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.view.View
import host.TelephonyStandInProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentListener
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.util.SendUtils

/** A picture attached on the conversation screen goes out with the text as one MMS. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MmsSendTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Test
    fun anAttachedPictureIsStoredAndSentAsMms() {
        emptyDatabase()
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_MMS, Manifest.permission.READ_PHONE_STATE)
        val conversationId = DataSource.createConversation("+15550100", app)
        // The MMS's parts are written through the stand-in provider's files; this JVM can't close a
        // ParcelFileDescriptor (java.io isn't opened to Robolectric), so the part streams are caught here.
        val parts = (1..4).map { ByteArrayOutputStream() }
        parts.forEachIndexed { i, out -> shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://mms/part/${i + 1}"), out) }
        val picture = Uri.fromFile(File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })

        val intent = Intent(app, CreateConversationActivity::class.java).putExtra(CreateConversationActivity.CONVERSATION_ID, conversationId)
        val activity = Robolectric.buildActivity(CreateConversationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        // The camera's picture comes back to the screen as the attachment.
        fragment.attachListener.onActivityResult(AttachmentListener.RESULT_CAPTURE_IMAGE_REQUEST, Activity.RESULT_OK, Intent().setData(picture))
        fragment.sendManager.messageEntry.setText("Look")
        fragment.sendManager.send.performClick()

        val sms = shadowOf(SmsManager.getDefault())
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for this send's picture part too: an earlier test's send, still on its thread, may reach SmsManager first.
        while ((sms.lastSentMultimediaMessageParams == null || parts.none { it.size() == 64 }) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(sms.lastSentMultimediaMessageParams)
        assertEquals(1, parts.count { it.toByteArray().contentEquals(ByteArray(64) { b -> b.toByte() }) })
        val stored = DataSource.getMessages(app, conversationId)
        assertEquals(listOf("Look" to MimeType.TEXT_PLAIN, picture.toString() to "image/jpeg"), stored.map { it.data to it.mimeType })
        assertEquals(null, fragment.attachListener.attachedUri)
        // The conversation shows the picture in its bubble, not its address.
        val list = fragment.messageLoader.messageList
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.image).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.message).visibility)
    }

    /** A picture whose file is gone is not sent: the send answers null. */
    @Test
    fun aPictureWhoseFileIsGoneIsNotSent() {
        val gone = Uri.fromFile(File.createTempFile("photo", ".jpg").apply { delete() })

        assertNull(SendUtils().send(app, "Look", "+15550100", gone, "image/jpeg"))
    }
}
