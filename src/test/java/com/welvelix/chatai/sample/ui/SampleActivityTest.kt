/*
 * Walks the sample flow across two activities. The chat screen's sample icon must start
 * SampleActivity for a result, and picking the first sample there must set RESULT_OK. The test
 * then hands the result intent back to the chat screen through receiveResult and checks the input
 * text. settle holds the test until the pager adapter fills, and then the pager and list are laid
 * out by hand.
 */
package com.welvelix.chatai.sample.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.concurrent.AppContextHolder
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import java.time.Duration

/** The chat's sample button opens the samples; a tapped sample comes back into the chat's input box. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SampleActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedSampleFillsTheChatInput() {
        AppContextHolder.setApplication(app)
        // These are the extras the chat home sends: an empty sample and the chat_fragment source.
        val intent = Intent(app, ChatAndMessageActivity::class.java).putExtra("main_sample", "").putExtra("main_source_type", "chat_fragment")
        val chat = Robolectric.buildActivity(ChatAndMessageActivity::class.java, intent).setup().get()
        chat.findViewById<android.view.View>(R.id.iv_chat_sample).performClick()
        // The recorded request keeps its intent, so receiveResult can match the answer to it
        // later.
        val request = shadowOf(chat).nextStartedActivityForResult
        assertEquals(SampleActivity::class.java.name, request.intent.component!!.className)

        val samples = Robolectric.buildActivity(SampleActivity::class.java, request.intent).setup().get()
        // The test continues only once the pager adapter reports pages, so getChildAt(0) has a
        // child.
        settle { samples.pagerAdapter.count > 0 }
        val pager = samples.findViewById<ViewPager>(xyz.fenvaria.messenger.shared.R.id.view_pager)
        // Without a manual layout, the pager has no child view and the list has no holders.
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 1920)
        val list = pager.getChildAt(0).findViewById<RecyclerView>(R.id.sample_fragment_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(samples).resultCode)

        // The result intent goes back under the original request, as the system does when an
        // activity returns.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(samples).resultIntent)
        // Half a simulated second lets the chat screen put the returned sample into its input box.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Expects the text of the first sample in the list.
        assertEquals("Write a friendly hello message.", chat.findViewById<EditText>(text.messenger.sms.messaging.mms.R.id.et_input).text.toString())
    }
}
