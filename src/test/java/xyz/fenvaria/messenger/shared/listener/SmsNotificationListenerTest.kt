/*
 * Builds StatusBarNotification objects with a title and text for a given package and passes them
 * straight to SmsNotificationListener.onNotificationPosted. What the listener logs under the
 * "onNotificationPosted" tag is read back through ShadowLog. A notification from the stock
 * messaging package gives a log line with sender and body. One from another package gives only the
 * bare prefix, with neither title nor text.
 */
package xyz.fenvaria.messenger.shared.listener

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The notification listener reads only the stock messaging apps' notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SmsNotificationListenerTest {

    private fun posted(packageName: String, title: String, text: String): StatusBarNotification {
        val notification = Notification.Builder(RuntimeEnvironment.getApplication(), "sms")
            .setContentTitle(title)
            .setContentText(text)
            .build()
        // The package name fills both package slots. The id is 1, the tag is null and the
        // remaining int fields are zero, with the current user handle and post time.
        return StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0,
            notification, Process.myUserHandle(), System.currentTimeMillis())
    }

    private fun logged(): List<String> =
        ShadowLog.getLogsForTag("onNotificationPosted").map { it.msg }

    @Test
    fun stockMessagingNotificationIsReadAndOthersAreNot() {
        val listener = Robolectric.buildService(SmsNotificationListener::class.java).create().get()

        listener.onNotificationPosted(posted("com.android.mms", "Alice", "See you at 6"))
        assertTrue(logged().contains("Received SMS from: Alice: See you at 6"))

        // Clearing the log between the two posts makes the next assertion exact: the whole list
        // must be the single prefix line.
        ShadowLog.clear()
        listener.onNotificationPosted(posted("com.whatsapp", "Bob", "secret"))
        assertEquals(listOf("Received SMS from:"), logged())
    }
}
