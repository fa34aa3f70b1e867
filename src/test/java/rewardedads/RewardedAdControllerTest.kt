/*
 * Opens ChatAndMessageActivity with an empty main_sample and the chat_fragment source type, clears
 * AdsManager.instance, and calls loadAndShowReward on the activity's chatHelper. It expects a
 * dialog fragment tagged load_reward_video_progress_dialog whose tv_message shows the please_wait
 * string, and a nonzero startTime while the ad is polled. After seven seconds of looper time with
 * no ad, startTime must be back to 0.
 */
package rewardedads

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.concurrent.AppContextHolder
import com.velvotra.core.AdsManager
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import java.time.Duration

/**
 * The chat screen's rewarded ad (nothing in the build calls loadAndShowReward yet): a "please wait" progress
 * dialog shows while the ad is polled, and with no fill the controller gives up after its 6 s limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class RewardedAdControllerTest {

    @Test
    fun progressShowsAndNoFillGivesUpAfterTheLimit() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setApplication(app)
        // Cleared before the activity starts, so the controller finds no ads manager instance left
        // over from earlier in the process.
        AdsManager.instance = null
        val intent = Intent(app, ChatAndMessageActivity::class.java)
            .putExtra("main_sample", "").putExtra("main_source_type", "chat_fragment")
        val chat = Robolectric.buildActivity(ChatAndMessageActivity::class.java, intent).setup().get()
        // chatHelper is the controller under test; the !! fails at once if the activity didn't
        // create one.
        val controller = chat.chatHelper!!

        controller.loadAndShowReward()
        shadowOf(Looper.getMainLooper()).idle()
        val progress = chat.supportFragmentManager.findFragmentByTag("load_reward_video_progress_dialog") as DialogFragment
        assertEquals(app.getString(R.string.please_wait),
            progress.dialog!!.findViewById<TextView>(text.messenger.sms.messaging.mms.R.id.tv_message).text.toString())
        // A start time above 0 marks the controller as polling for an ad.
        assertTrue(controller.startTime > 0)

        // idleFor advances the paused main looper's clock, so the delayed timeout work runs
        // without seven seconds of real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(0L, controller.startTime) // timed out: no rewarded ad was ready
    }
}
