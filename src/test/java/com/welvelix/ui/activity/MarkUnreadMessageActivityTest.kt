package com.welvelix.ui.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.mediainput.MarkUnreadCompleteFragment
import org.junit.After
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
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import java.time.Duration

/** The drawer's "Unread" page: the unread conversations listed, "mark all read" stores them read. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MarkUnreadMessageActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun twoUnreadOneRead() {
        emptyDataSource(app)
        receive("+15550100", "Lunch?", read = false)
        receive("+15550199", "Your code is 1234", read = false)
        receive("+15550142", "Seen already", read = true)
    }

    @After
    fun clean() = emptyDataSource(app)

    private fun receive(number: String, text: String, read: Boolean) {
        DataSource.insertMessage(Message().apply {
            data = text
            mimeType = MimeType.TEXT_PLAIN
            timestamp = System.currentTimeMillis()
            this.read = read
        }, number, app)
    }

    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheUnreadConversationsAndMarksThemAllRead() {
        val activity = Robolectric.buildActivity(MarkUnreadMessageActivity::class.java).setup().get()
        val list = activity.binding.rvMarkUnreadMessage
        waitUntil { list.adapter != null }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(xyz.fenvaria.messenger.R.id.tv_mark_unread_message_name).text.toString()
        }
        assertEquals(setOf("+15550100", "+15550199"), names.toSet())

        activity.binding.tvMarkUnreadMessageClean.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is MarkUnreadCompleteFragment } }

        assertTrue(DataSource.getUnreadNonPrivateConversationsAsList(app).isEmpty())
        assertEquals(3, DataSource.getAllConversationsAsList(app).count { it.read })
        assertEquals(0, list.adapter!!.itemCount)
    }
}
