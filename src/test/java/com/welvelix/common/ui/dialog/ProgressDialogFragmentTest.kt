/*
 * Shows the progress dialog fragment in a plain AppCompat activity, then clicks its cancel button.
 * The fragment reads its Parameter from the "parameter" argument and reports to whatever listener
 * is set on it. Showing and dismissing are fragment transactions that run later on the main
 * thread, so the main looper is drained after each step before anything is checked.
 */
package com.welvelix.common.ui.dialog

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** The progress dialog's cancel button tells its listener the task is cancelled, then closes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ProgressDialogFragmentTest {

    @Test
    fun cancelButtonCancelsTheTask() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = ProgressDialogFragment()
        dialog.arguments = Bundle().apply {
            // cancelable is set to true together with the title, so the dialog is built in its
            // cancellable form.
            putParcelable("parameter", ProgressDialogFragment.Parameter().apply { title = "Copying"; cancelable = true })
        }
        dialog.listener = object : ProgressDialogFragment.ProgressListener {
            override fun onCancelled() { calls.add("cancelled") }
            override fun onDismissed() { calls.add("dismissed") }
        }
        dialog.show(page.supportFragmentManager, "progress")
        shadowOf(Looper.getMainLooper()).idle()

        // cancelButton can only be reached after the looper has run the show transaction and the
        // fragment's view exists.
        dialog.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing whole lists checks the order as well as the count: onCancelled must come
        // first, then onDismissed, and each exactly once.
        assertEquals(listOf("cancelled", "dismissed"), calls)
        // isAdded is false once the dismissal has taken the fragment out of the fragment manager.
        assertFalse(dialog.isAdded)
    }
}
