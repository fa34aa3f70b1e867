/*
 * Checks that RequestCallInfoDialogFragment calls its listener only after privacy consent is
 * given. The test first confirms that showing the dialog cleared its show flag in app_config. It
 * taps enable without consent and expects only a toast. Then it opens the privacy policy child
 * dialog, agrees there, and expects the child to be removed and the check box to be selected. A
 * second enable tap must then reach the listener. The requested counter carries the count across
 * all these steps.
 */
package app.dialog3

import xyz.fenvaria.messenger.StartCommand
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R

/**
 * The caller-info prompt: enabling needs the privacy consent, given by the check box or by
 * agreeing in the privacy policy dialog it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class RequestCallInfoDialogFragmentTest {

    @Test
    fun enableWaitsForPolicyAgreement() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var requested = 0
        val dialog = RequestCallInfoDialogFragment()
        // The listener is set before show, so it is already in place before the fragment's view
        // exists.
        dialog.listener = RequestCallInfoDialogFragment.OnRequestCallInfoListener { requested++ }
        dialog.show(page.supportFragmentManager, "RateDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()

        // Once shown, the prompt is not offered again.
        assertFalse(page.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("call_info_request_dialog_show", true))

        val root = dialog.requireView()
        // Without consent, the enable tap must not reach the listener, and the toast is the only
        // visible outcome.
        root.findViewById<View>(R.id.tv_request_call_info_enable).performClick()
        assertEquals(0, requested)
        assertEquals(page.getString(R.string.request_confirm_toast), ShadowToast.getTextOfLatestToast())

        root.findViewById<View>(R.id.tv_privacy_policy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The policy dialog is looked up in the prompt's childFragmentManager, not the activity's.
        // If it is missing, the cast fails.
        val policy = dialog.childFragmentManager.findFragmentByTag("PrivacyPolicyDialogFragment") as PrivacyPolicyDialogFragment
        assertNotNull(policy.rootView)
        policy.requireView().findViewById<View>(R.id.tv_privacy_policy_agree).performClick()
        // Idling again lets the child dialog's dismissal finish before its absence is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog.childFragmentManager.findFragmentByTag("PrivacyPolicyDialogFragment"))
        // Agreeing in the policy dialog must tick the same check box that a direct tap would tick.
        assertTrue(root.findViewById<View>(R.id.iv_number_location_check_button).isSelected)

        root.findViewById<View>(R.id.tv_request_call_info_enable).performClick()
        // The count must be exactly one, which shows the earlier refused tap was not counted.
        assertEquals(1, requested)
    }
}
