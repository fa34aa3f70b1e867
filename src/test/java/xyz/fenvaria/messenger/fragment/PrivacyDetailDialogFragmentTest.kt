/*
 * Shows PrivacyDetailDialogFragment on a plain AppCompatActivity with a listener that counts agree
 * clicks. It checks that the dialog displays the privacy_content string, and that tapping agree
 * fires the listener once and removes the fragment. The main looper is idled after show and after
 * the click so the dialog transactions commit before they are checked.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** The privacy agreement's detail dialog shows the agreement; "agree" closes it and reports the agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PrivacyDetailDialogFragmentTest {

    @Test
    fun showsTheAgreementAndAgreeCloses() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Counts onAgreeClick calls. The test expects exactly one, so a repeated callback would
        // fail it.
        var agreed = 0
        val dialog = PrivacyDetailDialogFragment.newInstance()
        dialog.setListener(object : PrivacyDetailDialogFragment.OnAgreeClickListener {
            override fun onPrivacyClick() {}
            override fun onAgreeClick() { agreed++ }
        })
        dialog.show(page.supportFragmentManager, "privacy")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(page.getString(R.string.privacy_content), dialog.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, agreed)
        // isAdded being false means the fragment was taken out of the manager, not merely hidden.
        assertFalse(dialog.isAdded)
    }
}
