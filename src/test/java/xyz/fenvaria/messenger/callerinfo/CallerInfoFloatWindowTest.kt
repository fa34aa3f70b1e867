/*
 * Shows FloatActivity for a number that matches a stored conversation and checks the EasyFloat
 * windows it creates under the tags "expand" and "collapsed". The expanded window shows the stored
 * title's initial. Its expand button dismisses it and shows the collapsed window. The collapsed
 * window's message button starts MainPage with the conversation's id, found by polling the started
 * intents.
 */
package xyz.fenvaria.messenger.callerinfo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.lzf.easyfloat.EasyFloat
import com.welvelix.callerinfo.ui.activity.FloatActivity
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
import org.robolectric.shadows.ShadowSettings
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfig
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager

/** The caller-info float window FloatActivity shows over a call, with the caller's info and buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CallerInfoFloatWindowTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val number = "5551234567"

    /**
     * An empty activity given as the main page, so the started intent can be matched by its class
     * name.
     */
    class MainPage : Activity()

    @Before
    @After
    fun clean() {
        emptyDataSource(app)
        /**
         * Both tags are dismissed before and after each test, so getFloatView finds only windows
         * this test creates.
         */
        EasyFloat.dismiss("expand")
        EasyFloat.dismiss("collapsed")
    }

    @Test
    fun floatWindowShowsTheCallerAndItsMessageButtonOpensTheConversation() {
        MessageSharedManager.init(app, MessageSharedConfig(object : MessageSharedConfigCallback {
            override val applicationId = "xyz.fenvaria.messenger"
            override fun defaultToolbarColorEnable() = false
            override val mainPageClass: Class<out Activity> = MainPage::class.java
            override val isApplyTopBarWithPrimaryColor = false
        }))
        // Grants the draw-over-other-apps permission before FloatActivity runs.
        ShadowSettings.setCanDrawOverlays(true)
        // Conversation 7, titled "alice", holds the caller's number, with idMatcher set to that
        // number's last seven digits.
        DataSource.insertConversations(listOf(Conversation().apply {
            id = 7L
            title = "alice"
            phoneNumbers = number
            idMatcher = "1234567"
        }), app)

        Robolectric.buildActivity(FloatActivity::class.java,
            Intent(app, FloatActivity::class.java).putExtra("phone_number", number)).setup()
        val expand = EasyFloat.getFloatView("expand")!!
        // The letter avatar reads "A", from the stored title "alice", and the person icon is
        // hidden.
        assertEquals("A", expand.findViewById<android.widget.TextView>(R.id.tv_call_float_expand_letter).text.toString())
        assertEquals(View.GONE, expand.findViewById<View>(R.id.iv_call_float_expand_person).visibility)

        // The expand button swaps to the collapsed window, which shows the same caller.
        expand.findViewById<View>(R.id.iv_call_float_expand).performClick()
        // After the swap the expand tag no longer resolves to a view.
        assertNull(EasyFloat.getFloatView("expand"))
        val collapsed = EasyFloat.getFloatView("collapsed")!!
        assertEquals("A", collapsed.findViewById<android.widget.TextView>(R.id.tv_call_float_collapsed_letter).text.toString())

        collapsed.findViewById<View>(R.id.iv_call_info_float_collapsed_message).performClick()
        // The start is polled: sleep 20 ms, idle, then take the next started intent, for up to 10
        // s.
        var opened: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000L
        while (opened == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(app).nextStartedActivity
        }
        assertEquals(MainPage::class.java.name, opened!!.component!!.className)
        // conversation_id must be the stored id 7; -1 would mean the extra is missing.
        assertEquals(7L, opened.getLongExtra("conversation_id", -1))
    }
}
