/*
 * Runs the exit dialog twice over a plain page. The first run clears the ad director and checks
 * that both ad containers are gone, the exit word and close picture, and that the exit button
 * confirms once and dismisses. The second run keeps the Application's director and measures the
 * placeholder in the ad slot. The director is saved before each test and restored after it,
 * because AdsManager is a shared singleton.
 */
package app.dialog3

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads3.AdDirector
import com.velvotra.core.AdsManager
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** The main page's exit confirmation, under the manifest's Application: with no native ad unit it shows no ad space, and "exit" confirms; with one, a placeholder holds the ad space. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ExitDialogFragmentTest {

    /**
     * The director found before a test; restoreAds puts it back so that a null set in one test
     * doesn't reach the next.
     */
    private var adDirector: AdDirector? = null

    @Before
    fun keepAds() {
        adDirector = AdsManager.getInstance().adDirector
    }

    @After
    fun restoreAds() {
        AdsManager.getInstance().adDirector = adDirector
    }

    @Test
    fun exitWithoutAdSpaceConfirmsAndCloses() {
        AdsManager.getInstance().adDirector = null // the Application's ads give a native unit: here none is asked for
        // Makes the test's Application the one that AppContextHolder hands out.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = 0
        val dialog = ExitDialogFragment()
        // The listener only counts, so the test sees how often exit was confirmed.
        dialog.exitListener = ExitDialogFragment.ExitListener { confirmed++ }
        dialog.show(page.supportFragmentManager, "ExitConfirmDialog")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        // Both containers gone means no ad space takes room in the dialog.
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_native_container).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_ad_container).visibility)
        // The exit button has its word, the close image its picture.
        assertEquals("Exit", root.findViewById<TextView>(R.id.tv_exit_app).text.toString())
        assertNotNull(root.findViewById<ImageView>(R.id.iv_close).drawable)

        root.findViewById<View>(R.id.tv_exit_app).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)
    }

    /** With the Application's native unit the ad slot holds the placeholder, a shape that shows, and no second exit button. */
    @Test
    fun adSpaceHoldsAPlaceholderThatShows() {
        // The director isn't cleared here, so the Application's own director decides the ad slot.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ExitDialogFragment()
        dialog.show(page.supportFragmentManager, "ExitConfirmDialog")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        // The width is fixed at 1080 and the height capped at 1920, so heights can be compared
        // against a known screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        val placeholder = root.findViewById<LinearLayout>(R.id.ll_ad_container).getChildAt(0)
        // Between 1 and 960 px means visible, yet no more than half the height cap; a background
        // means something is drawn.
        assertTrue(placeholder.isShown && placeholder.height in 1..960 && placeholder.background != null)
        assertNull(placeholder.findViewById<View>(R.id.tv_exit_app))
        // The dialog's own exit button is still laid out with a real height.
        assertTrue(root.findViewById<View>(R.id.tv_exit_app).height > 0)
    }
}
