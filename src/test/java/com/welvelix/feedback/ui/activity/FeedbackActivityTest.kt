/*
 * Opens the feedback form the way a user does, from the drawer of SocialMainActivity, and checks
 * the minimum-length rule and a successful submission. Internet capability and the server URL are
 * set before either activity is built. The form is built from the intent the drawer records, so it
 * carries the "MainPage" type through to the upload. tearDown stops the server and clears the
 * SocialAppConfigController and ContextSingleton instances, so later tests do not reuse them.
 */
package com.welvelix.feedback.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import app.shortcut.SocialAppConfigController
import com.welvelix.social.main.ui.activity.SocialMainActivity
import host.FeedbackStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** The feedback form opened from the hub's drawer (type "MainPage"): empty content is refused; a filled form reaches the feedback server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class FeedbackActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedbackStandInServer()

    @After
    fun tearDown() {
        server.stop()
        SocialAppConfigController.instance = null
        singleton.ContextSingleton.instance = null
    }

    @Test
    fun theHubsFormRefusesEmptyContentAndSendsAFilledOne() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        app.getSharedPreferences("feedback_config", Context.MODE_PRIVATE).edit().putString("server_url", server.url()).commit()
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java, Intent(app, SocialMainActivity::class.java)).setup().get()
        // performIdentifierAction fires the drawer item as a tap would, without the drawer having
        // to be open.
        hub.navigationView.menu.performIdentifierAction(R.id.action_feedback, 0)
        // The form is only recorded as started. Building it from this intent keeps the extras that
        // the hub put in.
        val opened = shadowOf(hub).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, opened).setup().get()
        val submit = activity.findViewById<android.view.View>(text.messenger.sms.messaging.mms.R.id.btn_submit)
        activity.findViewById<EditText>(R.id.et_contact_method).setText("me@example.com")
        // The content field is still empty at this point, so only the contact is filled.
        submit.performClick()
        // The refusal toast text takes 10 as its format argument, so the expected text must be
        // built with the same argument.
        assertEquals(app.getString(R.string.toast_too_less_feedback_content, 10), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_content).setText("The hub's footer shortcuts vanish after a restart")
        submit.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The page finishes once the server's reply has been handled. The loop idles and sleeps 20
        // ms at a time, for at most 10 seconds, until that happens.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) { // the reply handled: the page closes
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs anything still queued with the finish, so the success toast is the
        // latest toast when it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast())
        val kept = server.received().single()
        assertEquals(listOf("The hub's footer shortcuts vanish after a restart"), kept["content"])
        assertEquals(listOf("me@example.com"), kept["contact"])
        // The type "MainPage" arrives at the server from the intent that the hub built.
        assertEquals(listOf("MainPage"), kept["type"])
        assertTrue(activity.isFinishing)
    }
}
