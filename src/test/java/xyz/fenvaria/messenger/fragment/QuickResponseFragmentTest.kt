/*
 * Robolectric tests for QuickResponseFragment shown as a dialog over a bare AppCompatActivity,
 * with templates checked in DataSource. loaded polls until the list holds the expected count and
 * lays it out. submit fills and confirms the QuickResponseEditDialogFragment found in the page's
 * child manager. Adding, editing, recreating the activity and the delete mode reached through back
 * are each driven through the page's views or its onKey.
 */
package xyz.fenvaria.messenger.fragment

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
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
import xyz.fenvaria.messenger.dialog.QuickResponseEditDialogFragment
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseListener

/** The quick-response templates page: a template added and then edited through its dialog is stored in DataSource. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class QuickResponseFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun emptyDatabase() = emptyDataSource(app)

    /** The list loads on an IO thread and lands on the main looper. */
    private fun loaded(fragment: QuickResponseFragment, size: Int): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_quick_response)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter?.itemCount == size) return list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            Thread.sleep(10)
        }
        throw AssertionError("list not loaded")
    }

    private fun submit(fragment: QuickResponseFragment, text: String) {
        // Idling first lets the transaction that shows the edit dialog commit, so the tag lookup
        // finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag(QuickResponseEditDialogFragment.TAG)!!.requireView()
        dialog.findViewById<EditText>(R.id.et_quick_response_msg).setText(text)
        dialog.findViewById<View>(R.id.tv_quick_response_add).performClick()
    }

    @Test
    fun addedAndEditedTemplatesAreStored() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = QuickResponseFragment(object : QuickResponseListener { override fun onClose() {} })
        fragment.show(activity.supportFragmentManager, "quick")
        loaded(fragment, 0)

        fragment.requireView().findViewById<View>(R.id.fab_quick_response).performClick()
        // The surrounding spaces are expected to be trimmed before the template is stored.
        submit(fragment, "  On my way  ")
        assertEquals(listOf("On my way"), DataSource.getTemplatesAsList(app).map { it.text })

        // Tapping the one row opens the edit dialog for it. After submitting, only the new text is
        // left, so the edit replaces the template rather than adding one.
        loaded(fragment, 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        submit(fragment, "Running late")
        assertEquals(listOf("Running late"), DataSource.getTemplatesAsList(app).map { it.text })
    }

    @Test
    fun thePageRecreatedWithItsScreenStillListsTheTemplates() {
        DataSource.insertTemplate(app, Template("Call you later").apply { priority = 0 })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        QuickResponseFragment(object : QuickResponseListener { override fun onClose() {} })
            .show(controller.get().supportFragmentManager, "quick")
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment manager is expected to restore the page under its tag "quick", and the
        // restored page must load the template again.
        controller.recreate()
        val recreated = controller.get().supportFragmentManager.findFragmentByTag("quick") as QuickResponseFragment
        loaded(recreated, 1)
    }

    @Test
    fun backOutOfEditModeDropsTheSelectionSoDeleteRemovesOnlyTheNewOne() {
        DataSource.insertTemplate(app, Template("Call you later").apply { priority = 0 })
        DataSource.insertTemplate(app, Template("In a meeting").apply { priority = 1 })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = QuickResponseFragment(object : QuickResponseListener { override fun onClose() {} })
        fragment.show(activity.supportFragmentManager, "quick")
        val list = loaded(fragment, 2)
        val root = fragment.requireView()
        // The list is laid out again before each tap, since entering delete mode may rebind rows
        // and leave no holder at that position.
        fun tapRow(position: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }

        // Selects the first template, then leaves edit mode with back.
        root.findViewById<View>(R.id.iv_quick_response_delete).performClick()
        tapRow(0)
        // Back is delivered by calling onKey directly with an ACTION_UP event, as the page's
        // dialog would pass it.
        fragment.onKey(fragment.dialog, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        // Selects only the second template and deletes.
        root.findViewById<View>(R.id.iv_quick_response_delete).performClick()
        tapRow(1)
        root.findViewById<View>(R.id.tvQuickResponseDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only "In a meeting" is expected to be deleted. If the first selection had survived back,
        // "Call you later" would be deleted too.
        assertEquals(listOf("Call you later"), DataSource.getTemplatesAsList(app).map { it.text })
    }
}
