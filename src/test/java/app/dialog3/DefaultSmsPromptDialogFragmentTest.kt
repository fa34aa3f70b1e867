/*
 * Shows the prompt over a test page and checks, in one pass, its words and their vertical order
 * and its three feature rows. It also checks the show time stored in app_config, and that Set
 * calls the page's listener once and dismisses the prompt.
 */
package app.dialog3

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The main page's "set as default SMS app" prompt, under the manifest's Application: its words one under another, its feature lines, the stored show time, and "set" handing over to the page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class DefaultSmsPromptDialogFragmentTest {

    /**
     * The host page; implementing the listener lets the test count how often the prompt asks to
     * set the default app.
     */
    class Page : AppCompatActivity(), DefaultSmsPromptDialogFragment.OnSetDefaultSmsListener {
        var setRequests = 0
        override fun onSetDefaultSms() {
            setRequests++
        }
    }

    @Test
    fun listsTheFeaturesRecordsTheShowAndAsksThePageToSetDefault() {
        val app: Application = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(Page::class.java).setup().get()
        // Taken before show, so a stored time at or after it proves that this show wrote it.
        val before = System.currentTimeMillis()
        val prompt = DefaultSmsPromptDialogFragment()
        prompt.show(page.supportFragmentManager, "DefaultSmsPromptDialogFragment")
        // Idling runs the pending fragment transaction so that the view exists.
        shadowOf(Looper.getMainLooper()).idle()

        val root = prompt.requireView()
        // The title, hint, Set and Cancel show their words, each under the one before.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1080, root.measuredHeight)
        val words = listOf(R.id.tv_prompt_default_sms_title, R.id.tv_prompt_default_sms_hint,
            R.id.tv_prompt_default_sms_set, R.id.tv_prompt_default_sms_cancel).map { root.findViewById<TextView>(it) }
        assertEquals(listOf("Set as default SMS app", app.getString(R.string.hint_prompt_default_sms), "Set", "Cancel"),
            words.map { it.text.toString() })
        // Touching edges pass; any overlap or reversed order fails.
        assertTrue(words.all { it.isShown } && words.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        val features = root.findViewById<RecyclerView>(R.id.rv_prompt_default_sms)
        // The list is laid out on its own so the RecyclerView creates rows;
        // findViewHolderForAdapterPosition finds only rows that exist.
        features.measure(0, 0)
        features.layout(0, 0, 1080, 1920)
        assertEquals(3, features.adapter!!.itemCount)
        val first = features.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_prompt_default_sms_item_msg).text.toString()
        assertEquals(app.getString(xyz.fenvaria.messenger.shared.R.string.feature_prompt_default_sms_1), first)
        // Reading with a default of 0 fails the check when nothing was stored.
        assertTrue(app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getLong("shown_prompt_default_sms_time", 0) >= before)

        root.findViewById<android.view.View>(R.id.tv_prompt_default_sms_set).performClick()
        // Lets the dismissal commit before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.setRequests)
        assertFalse(prompt.isAdded)
    }
}
