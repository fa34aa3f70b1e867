/*
 * Tests BaseFeedbackPresenter against a Form that records what it is told, with no activity
 * involved. setUp starts a server, stores its URL under "feedback_config", and sets up
 * FeedbackManager with a fixed app name and two feedback types. Each test sets the network state
 * through network(), attaches the Form with takeView, and then calls the presenter. A successful
 * upload reports back from another thread, so awaitResult polls the main looper until
 * onSubmitFinished has been called.
 */
package com.welvelix.feedback.ui.presenter

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import contract.FeedbackView
import feedback.AppLogCollector
import feedback.FeedbackManager
import feedback.TagItem
import host.FeedbackStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.ArrayList

/** A feedback handed to the presenter reaches the feedback server with its chosen type. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class FeedbackSubmitTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: FeedbackStandInServer
    /**
     * Each type pairs an id with a display name. The server receives the id, so "sms" is what a
     * chosen "SMS not sent" type should send.
     */
    private val knownTypes: List<TagItem> = listOf(TagItem("crash", "Crash"), TagItem("sms", "SMS not sent"))

    /** The feedback form as the presenter sees it: records what it is told. */
    private inner class Form : FeedbackView {
        val progress = mutableListOf<String>()
        val results = mutableListOf<Boolean>()
        // typesShown stays null until showFeedbackTypes is called.
        var typesShown: List<*>? = null
        var networkErrors = 0
        override fun getContext(): Context = app
        override fun showFeedbackTypes(selectedType: Int, feedbackTypeInfos: List<*>?) { typesShown = feedbackTypeInfos }
        override fun showProgress(tag: String) { progress += tag }
        override fun showAttachments(attachmentList: ArrayList<File>?) {}
        override fun onSubmitFinished(isSuccess: Boolean) { results += isSuccess }
        override fun showNetworkError() { networkErrors++ }
    }

    @Before
    fun setUp() {
        server = FeedbackStandInServer()
        app.getSharedPreferences("feedback_config", Context.MODE_PRIVATE).edit().putString("server_url", server.url()).commit()
        // init is run again in every test with these fixed answers. Both type callbacks return
        // knownTypes, whatever source they are asked about.
        FeedbackManager.getInstance(app).init(object : FeedbackManager.InitParamsCallback {
            override fun getInternalAppName(): String = "MyMessage"
            override fun getAppLogCollector(): AppLogCollector? = null
            override fun getContactAccount(): String? = null
            override fun getFeedbackTypesForSource(feedbackSource: String): List<TagItem> = knownTypes
            override fun getLogFolderPath(): String = app.cacheDir.path
            override fun loadAttachmentImage(context: Context, photoUri: Uri, imageView: ImageView) {}
            override fun getFreshDeskParameters(): FeedbackManager.FreshDeskParameters = FeedbackManager.FreshDeskParameters()
            override fun getFeedbackTypes(): List<TagItem> = knownTypes
        })
    }

    @After
    fun tearDown() = server.stop()


    /**
     * With internet false the capabilities object has no capabilities at all, so the active
     * network reports no internet access.
     */
    private fun network(internet: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Returns after the first result or after 10 seconds. If nothing arrived, the caller's
     * assertions on form.results fail.
     */
    private fun awaitResult(form: Form) {
        val deadline = System.currentTimeMillis() + 10_000
        while (form.results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun submittedFeedbackReachesTheServerWithTheChosenType() {
        network(internet = true)
        val form = Form()
        val presenter = BaseFeedbackPresenter()
        presenter.takeView(form)
        // After this selection the form must have been shown exactly the list that the init
        // callback returns.
        presenter.selectFeedbackType("SMS", null)
        assertEquals(knownTypes, form.typesShown)

        presenter.submitFeedbackWithSelectedType("Messages to my sister are never delivered", "me@example.com", false)
        awaitResult(form)

        assertEquals(listOf(true), form.results)
        // One submission shows progress exactly once.
        assertEquals(1, form.progress.size)
        val kept = server.received().single()
        assertEquals(listOf("Messages to my sister are never delivered"), kept["content"])
        assertEquals(listOf("me@example.com"), kept["contact"])
        // The server receives "sms", the id of the chosen type, not its display name.
        assertEquals(listOf("sms"), kept["type"])
        // The "app" field comes from getInternalAppName in the init callback.
        assertEquals(listOf("MyMessage"), kept["app"])
    }

    @Test
    fun offlineSubmitShowsTheNetworkErrorAndSendsNothing() {
        network(internet = false)
        val form = Form()
        val presenter = BaseFeedbackPresenter()
        presenter.takeView(form)
        presenter.submitFeedbackWithSelectedType("Messages to my sister are never delivered", "me@example.com", false)
        // A single idle is enough here. Without internet the presenter reports the network error
        // and never calls onSubmitFinished or the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, form.networkErrors)
        assertTrue(form.results.isEmpty())
        assertTrue(server.received().isEmpty())
    }

    @Test
    fun attachmentsStopAtFour() {
        val form = Form()
        val presenter = BaseFeedbackPresenter()
        presenter.takeView(form)
        // Four real files are written to the cache directory. canAddAttachment is true before each
        // of them and false after the fourth, so the limit is four attachments.
        repeat(4) { i ->
            assertTrue(presenter.canAddAttachment())
            presenter.addAttachment(File(app.cacheDir, "shot$i.png").apply { writeText("png") })
        }
        assertFalse(presenter.canAddAttachment())
    }
}
