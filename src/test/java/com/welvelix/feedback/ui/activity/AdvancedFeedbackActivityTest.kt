/*
 * Tests the advanced feedback activity against a local FeedbackStandInServer. The server's address
 * is written into the "feedback_config" preferences before the activity starts, so a submitted
 * form is posted there. The first test gives the shadow connectivity manager an internet-capable
 * active network and checks that Submit is off while the content is empty. It then submits a
 * filled form and polls until the server holds a request. The second test counts adapter change
 * notifications while an attachment row is deleted. JUnit makes a new instance for each test, so
 * each test gets its own server, and tearDown stops it.
 */
package com.welvelix.feedback.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import host.FeedbackStandInServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** The advanced feedback form (opened from its manifest intent with the hub's type): Submit stays off while the content is empty; a filled form reaches the feedback server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AdvancedFeedbackActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedbackStandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun emptyIsRefusedAndFilledFormIsSent() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        // The active network is marked as able to reach the internet, so any connectivity check
        // the activity makes through this manager sees a connected network.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // commit writes synchronously, so the URL is stored before the activity is built and reads
        // it.
        app.getSharedPreferences("feedback_config", Context.MODE_PRIVATE).edit().putString("server_url", server.url()).commit()
        val intent = Intent(app, AdvancedFeedbackActivity::class.java).putExtra("open_for_feedback_type", "MainPage")
        val activity = Robolectric.buildActivity(AdvancedFeedbackActivity::class.java, intent).setup().get()
        // The submit button's id comes from a different package's R class than the other views in
        // this test.
        val submit = activity.findViewById<android.view.View>(text.messenger.sms.messaging.mms.R.id.btn_submit)
        val content = activity.findViewById<EditText>(R.id.et_content)
        content.setText("")
        assertFalse(submit.isEnabled)

        content.setText("Advanced form: the reminder never fires")
        activity.findViewById<EditText>(R.id.et_contact_method).setText("me@example.com")
        submit.performClick()
        // The request may finish on another thread or need main-looper work. The loop therefore
        // drains the looper and sleeps 20 ms in turn, for at most ten seconds. If nothing arrives
        // in that time, single() below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.received().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also fails if the form reached the server more than once.
        val kept = server.received().single()
        // received() maps each field name to a list of values, so each field is compared as a
        // one-element list.
        assertEquals(listOf("Advanced form: the reminder never fires"), kept["content"])
        assertEquals(listOf("me@example.com"), kept["contact"])
    }

    @Test
    fun deletingTheFirstOfFourAttachmentsAnnouncesTheAddCellComingBack() {
        val intent = Intent(app, AdvancedFeedbackActivity::class.java).putExtra("open_for_feedback_type", "MainPage")
        val activity = Robolectric.buildActivity(AdvancedFeedbackActivity::class.java, intent).setup().get()
        // This lists four attachment files. The files are only named and never created.
        activity.showAttachments(ArrayList((1..4).map { File(app.cacheDir, "shot$it.png") }))
        shadowOf(Looper.getMainLooper()).idle()
        // announced starts at the current item count and follows every insert and remove
        // notification. It matches itemCount at the end only if the notifications fully describe
        // the change. For example, one removal reported alone would leave it one short if a row
        // were also added back.
        var announced = activity.imageAdapter.itemCount
        activity.imageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(start: Int, count: Int) { announced -= count }
            override fun onItemRangeInserted(start: Int, count: Int) { announced += count }
        })
        // findViewHolderForAdapterPosition returns null unless row 0 has been laid out, which the
        // idle above allows.
        activity.imageList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_delete).performClick()
        assertEquals(3, activity.imageAdapter.attachments.size)
        assertEquals(activity.imageAdapter.itemCount, announced)
    }
}
