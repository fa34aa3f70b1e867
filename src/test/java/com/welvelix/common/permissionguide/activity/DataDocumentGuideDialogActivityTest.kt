/*
 * Builds the document guide screen with no extras and runs the main looper so its dialog fragment
 * shows. It then checks the message and that the positive button closes the screen. The expected
 * message is accepted in either of the two text views, so the test does not depend on which one
 * the dialog uses.
 */
package com.welvelix.common.permissionguide.activity

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.welvelix.common.ui.dialog.ThinkDialogFragment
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

/** The document-access how-to (nothing in the app starts it): its dialog shows, and OK closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class DataDocumentGuideDialogActivityTest {
    @Test
    fun guideShowsAndOkClosesIt() {
        val activity = Robolectric.buildActivity(DataDocumentGuideDialogActivity::class.java).setup().get()
        // The dialog fragment is added through a fragment transaction, which is not run at once.
        // Idling the looper runs it, so the lookup by tag below can find the fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast to AlertDialog holds only because the ThinkDialogFragment under this tag
        // creates an AlertDialog.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("DocumentGuideDialogFragment") as ThinkDialogFragment).dialog as AlertDialog
        assertTrue(listOf(R.id.tv_message, R.id.tv_message_2).map { dialog.findViewById<TextView>(it)!!.text.toString() }
            .contains(RuntimeEnvironment.getApplication().getString(R.string.dialog_msg_click_bottom_button)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper is idled again so the finish caused by the click takes effect before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
