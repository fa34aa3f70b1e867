package xyz.fenvaria.messenger.callerinfo

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import app.concurrent.AppContextHolder
import callconfig.ConfigWrapper
import callinfo.AppConfig
import callinfo.AppConfigHolder
import com.welvelix.message.common.model.MessageCoreConfig
import config.ConfigHolder
import com.welvelix.callerinfo.ui.activity.AfterCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.TestApplication
import xyz.fenvaria.messenger.TestHost
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfig
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager

/** Issue 8, point 1: the after-call screen as CallStateReceiver opens it when a call ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AfterCallActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val number = "5551234567"

    class MainPage : Activity()

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Before
    fun host() {
        // What the Application sets up: the caller-info config and the shared module's main page.
        AppContextHolder.setApplication(app)
        ConfigHolder.coreConfig = MessageCoreConfig(TestHost())
        AppConfigHolder.context = app
        AppConfigHolder.config = ConfigWrapper(object : AppConfig {
            override fun shouldShowCloseButton() = true
            override fun onInit() {}
            override fun onRelease() {}
            override fun getRegion() = "us"
            override fun getAppName() = "Messenger"
        })
        MessageSharedManager.init(app, MessageSharedConfig(object : MessageSharedConfigCallback {
            override val applicationId = "xyz.fenvaria.messenger"
            override fun defaultToolbarColorEnable() = false
            override val mainPageClass: Class<out Activity> = MainPage::class.java
            override val isApplyTopBarWithPrimaryColor = false
        }))
    }

    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000L
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun callEndShowsTheNumberAndItsTabsAndTheQuickMessageOpensItsConversation() {
        // As CallStateReceiver does at IDLE after an answered call that began 65 s ago.
        AfterCallActivity.Starter.start(app, System.currentTimeMillis() - 65_000L, number)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AfterCallActivity::class.java, intent).setup().get()

        assertEquals(number, activity.binding.tvAfterCallPhoneNumber.text.toString())
        assertEquals("5", activity.binding.tvAfterCallAvatarLetter.text.toString())
        assertTrue(activity.binding.tvAfterCallDuration.text.toString().contains("01:05"))
        assertEquals("Messenger", activity.binding.tvAfterCallAppName.text.toString())
        assertEquals(4, activity.binding.rvAfterCall.adapter!!.itemCount)
        assertEquals(4, activity.binding.vpAfterCall.adapter!!.itemCount)

        // The message tab: tapping the quick message opens the number's conversation with quick reply.
        val quick = activity.findViewById<View>(R.id.ll_call_info_quick_message_container)
        assertNotNull(quick)
        quick.performClick()
        // The number has no conversation yet: one is stored for it, then its page is opened.
        idleUntil { DataSource.findConversationId(app, number) != null && activity.isFinishing }
        val conversationId = DataSource.findConversationId(app, number)
        assertNotNull(conversationId)
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(MainPage::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("open_quick_reply_message", false))
        assertEquals(conversationId, opened.getLongExtra("conversation_id", -1))
        assertTrue(activity.isFinishing)
    }
}
