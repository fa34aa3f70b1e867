package app.dialog3

import xyz.fenvaria.messenger.TestApplication
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R

/** The main page's exit confirmation: with no native ad unit it shows no ad space, and "exit" confirms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ExitDialogFragmentTest {

    @Test
    fun exitWithoutAdSpaceConfirmsAndCloses() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = 0
        val dialog = ExitDialogFragment()
        dialog.exitListener = ExitDialogFragment.ExitListener { confirmed++ }
        dialog.show(page.supportFragmentManager, "ExitConfirmDialog")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_native_container).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_ad_container).visibility)

        root.findViewById<View>(R.id.tv_exit_app).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)
    }
}
