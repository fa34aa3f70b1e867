/*
 * Robolectric test of BlockKeywordFragment in a bare host activity: it opens the add dialog,
 * submits an empty field and then a keyword, and checks the toast, the stored blacklist and the
 * list. Loading and saving finish off the main thread, so idleUntil alternates main-looper idling
 * with real sleeps until its condition holds.
 */
package xyz.fenvaria.messenger.fragment

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.shared.data.DataSource

/** A keyword added on the keyword tab is stored in the blacklist and listed; an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BlockKeywordTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs on both sides of the test so no phrase left from another run shows in the list or in
     * the stored blacklist.
     */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Gives the fragment a container. setTheme comes before super.onCreate so AppCompat views
     * inflate under an AppCompat theme, and the FrameLayout's id, android.R.id.content + 1, is the
     * one the fragment is added to.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
        }
    }

    /**
     * Runs due main-looper tasks and sleeps 20 ms per round while done() is false, for at most 10
     * seconds. It never fails by itself, so on a timeout the caller's assertions report the
     * problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last drain runs work posted during the final sleep, whether the loop ended on the
        // condition or on the deadline.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addedKeywordIsStoredAndListed() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = BlockKeywordFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, fragment).commitNow()
        val root = fragment.requireView()
        // The empty view turning visible shows that the first load of the emptied store has
        // reached the screen.
        idleUntil { root.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }

        root.findViewById<View>(R.id.ll_add_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("InputNumberDialog") as InputNumberDialog
        val view = dialog.requireView()

        // OK with the field empty must be refused with the input_not_empty toast, and the final
        // assertion shows that nothing was stored.
        view.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(app.getString(R.string.input_not_empty), ShadowToast.getTextOfLatestToast())

        view.findViewById<EditText>(R.id.et_input).setText("lottery")
        view.findViewById<View>(R.id.tv_ok).performClick()
        val list = root.findViewById<RecyclerView>(R.id.rv_block_keyword_container)
        // The insert and reload complete asynchronously, so waiting for one adapter item keeps the
        // store check below from running too early.
        idleUntil { list.adapter?.itemCount == 1 }

        assertEquals(listOf("lottery"), DataSource.getBlacklistsAsList(app).map { it.phrase })
        assertEquals(1, list.adapter?.itemCount)
        assertEquals(View.GONE, root.findViewById<View>(R.id.empty_view).visibility)
    }
}
