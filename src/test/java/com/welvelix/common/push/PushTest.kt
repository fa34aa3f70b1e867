/*
 * Sets up the push library the way the application does at startup, then sends messages straight
 * into the messaging service and the dismiss receiver. It checks the notification that gets posted
 * and the analytics events that get tracked. Every event reaches the events list through a proxy
 * that init adds to Analytics' track handlers, and each test reads that list.
 */
package com.welvelix.common.push

import analytics.Analytics
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.concurrent.AppContextHolder
import com.google.firebase.messaging.RemoteMessage
import com.welvelix.common.push.receiver.PushDismissBroadcastReceiver
import com.welvelix.common.push.service.PushFirebaseMessagingService
import com.welvelix.common.track.handler.TrackHandler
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
import push.PushConfig
import push.PushManager
import push2.PushReceiver
import xyz.fenvaria.messenger.StartCommand

/** A data push is handed to the app's PushReceiver and posts its notification; a dismissed push is tracked. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PushTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds each tracked event as its name and its parameter map, in the order the events arrive.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any>?>>()

    /** What MessengerApplication.initPushManager hands in (its FirebaseMessaging token fetch aside). */
    @Before
    fun init() {
        AppContextHolder.setApplication(app)
        // A minimal configuration: no pro licence, an install time of 0, no app properties, and a
        // fixed ad-id callback.
        PushManager.proConfig = object : PushConfig {
            override fun isProLicense() = false
            override fun getAppInstallTime() = 0L
            override fun getAppProperties(): Map<String, String>? = null
            override fun getFetchGoogleAdIdCallback() = PushConfig.PushConfigTag { "" }
        }
        // The app's own PushReceiver is set as the callback, so received messages take the same
        // path they take in the app.
        PushManager.callback = PushReceiver()
        // The proxy stands in for TrackHandler. Each trackEvent call adds its first two arguments,
        // the event name and the parameter map, to events. Every call returns null.
        Analytics.getInstance().trackHandlers.add(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(TrackHandler::class.java)) { _, m, a ->
            @Suppress("UNCHECKED_CAST")
            if (m.name == "trackEvent") events.add(a[0] as String to a[1] as Map<String, Any>?); null } as TrackHandler)
    }

    @Test
    fun dataPushPostsItsNotification() {
        // The "data" field is a JSON object: its action is "pro_promote", and its action_info
        // holds the notification title and text.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("push_id", "77").addData("time", "1700000000")
            .addData("data", """{"action":"pro_promote","action_info":{"title":"Go Pro","content":"50% off"}}""")
            .build()
        // setupService creates the service and runs its onCreate. The message is then given to it
        // directly, without any real messaging connection.
        Robolectric.setupService(PushFirebaseMessagingService::class.java).onMessageReceived(message)

        // The notification is looked up by id 1003. The test fails here if nothing was posted
        // under that id.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1003)
        assertEquals("Go Pro", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("50% off", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The receive event must carry the action type taken from the data field.
        assertTrue(events.any { it.first == "push_custom_receive" && it.second!!["action_type"] == "pro_promote" })
    }

    @Test
    fun dataPushWithoutADataFieldIsStillHandled() {
        // This message has a push id and a time but no "data" key.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("push_id", "78").addData("time", "1700000000")
            .build()
        Robolectric.setupService(PushFirebaseMessagingService::class.java).onMessageReceived(message)

        // Without a data field the message is still tracked: the receive event keeps its push id
        // and reports the action type "NONE".
        assertTrue(events.any { it.first == "push_custom_receive" && it.second!!["push_id"] == "78" && it.second!!["action_type"] == "NONE" })
    }

    @Test
    fun dismissedPushIsTracked() {
        // The receiver is called directly with the dismiss action and the push id and action type
        // as extras.
        PushDismissBroadcastReceiver().onReceive(app, Intent("com.welvelix.push.intent.DISMISS")
            .putExtra("push_id", "77").putExtra("intent_action_type", "pro_promote"))

        // single() fails unless exactly one event of each name was tracked. "push_dismiss" carries
        // the type, and "push_custom_dismiss" carries the push id.
        assertEquals(mapOf("type" to "pro_promote"), events.single { it.first == "push_dismiss" }.second)
        assertEquals(mapOf("push_id" to "77"), events.single { it.first == "push_custom_dismiss" }.second)
    }
}
