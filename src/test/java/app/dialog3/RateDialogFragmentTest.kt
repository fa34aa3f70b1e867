/*
 * Drives RateDialogFragment under Robolectric through the rate helper, which shows the dialog on a
 * page, taps one star, picks the first reason and submits. The test runs the helper twice on one
 * activity and shares a feedback counter between the runs. The 2-star run must call the listener
 * once and start nothing. The 5-star run must leave the counter at 1, start a store intent for the
 * package and set is_rate_submit in app_config. Both dialogs must be gone after submit.
 */
package app.dialog3

import xyz.fenvaria.messenger.StartCommand
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.AppContextHolder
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

/** The rate prompt: a reason is needed to submit; a low score goes to feedback, a high one to the store. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class RateDialogFragmentTest {

    private fun rate(page: AppCompatActivity, stars: Int, onFeedback: () -> Unit): RateDialogFragment {
        val dialog = RateDialogFragment()
        dialog.showSafely(page, "RateDialogFragment")
        // The listener is attached before any click, so the submit path finds it in place.
        dialog.listener = RateDialogFragment.RateDialogListener { onFeedback() }
        // Idling the main looper runs the queued work that creates the dialog, so its binding can
        // be read.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.binding
        // stars counts from 1. For example, stars = 2 clicks ivStar2 at index 1, and a value
        // outside 1..5 throws IndexOutOfBoundsException.
        listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5)[stars - 1].performClick()
        binding.executePendingBindings()
        // The list is measured and laid out by hand so that its view holders exist. Without this,
        // findViewHolderForAdapterPosition(0) returns null and the cast fails.
        binding.rvRateReasons.measure(0, 0)
        binding.rvRateReasons.layout(0, 0, 1000, 2000)
        // A star alone leaves submit disabled. Only the reason picked below enables it.
        assertFalse(binding.btnSubmit.isEnabled)
        (binding.rvRateReasons.findViewHolderForAdapterPosition(0) as RateDialogFragment.ReasonViewHolder).nameView.performClick()
        assertTrue(binding.btnSubmit.isEnabled)
        binding.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun lowScoreGoesToFeedbackHighScoreToStore() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        var feedback = 0
        val low = rate(page, 2) { feedback++ }
        assertEquals(1, feedback)
        assertFalse(low.isAdded)
        assertEquals(null, shadowOf(page).nextStartedActivity)

        val high = rate(page, 5) { feedback++ }
        assertEquals(1, feedback)
        assertTrue(shadowOf(page).nextStartedActivity.dataString!!.startsWith("market://details?id=" + page.packageName))
        assertFalse(high.isAdded)
        assertTrue(page.getSharedPreferences("app_config", 0).getBoolean("is_rate_submit", false))
    }
}
