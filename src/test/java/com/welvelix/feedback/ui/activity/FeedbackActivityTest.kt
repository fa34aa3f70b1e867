package com.welvelix.feedback.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import feedback.AppLogCollector
import feedback.FeedbackManager
import feedback.TagItem
import host.FeedbackStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import xyz.fenvaria.messenger.TestApplication

/** The feedback form opened from the hub's drawer: a filled form sent with Submit reaches the feedback server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FeedbackActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedbackStandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun submitSendsTheForm() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        app.getSharedPreferences("feedback_config", Context.MODE_PRIVATE).edit().putString("server_url", server.url()).commit()
        FeedbackManager.getInstance(app).init(object : FeedbackManager.InitParamsCallback {
            override fun getInternalAppName(): String = "MyMessage"
            override fun getAppLogCollector(): AppLogCollector? = null
            override fun getContactAccount(): String? = null
            override fun getFeedbackTypesForSource(feedbackSource: String): List<TagItem> = emptyList()
            override fun getLogFolderPath(): String = app.cacheDir.path
            override fun loadAttachmentImage(context: Context, photoUri: Uri, imageView: ImageView) {}
            override fun getFreshDeskParameters(): FeedbackManager.FreshDeskParameters = FeedbackManager.FreshDeskParameters()
            override fun getFeedbackTypes(): List<TagItem> = emptyList()
        })
        val intent = Intent(app, FeedbackActivity::class.java).putExtra("open_for_feedback_type", "MainPage")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_content).setText("The hub's footer shortcuts vanish after a restart")
        activity.findViewById<EditText>(R.id.et_contact_method).setText("me@example.com")
        activity.findViewById<android.view.View>(text.messenger.sms.messaging.mms.R.id.btn_submit).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (server.received().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast())
        val kept = server.received().single()
        assertEquals(listOf("The hub's footer shortcuts vanish after a restart"), kept["content"])
        assertEquals(listOf("me@example.com"), kept["contact"])
    }
}
