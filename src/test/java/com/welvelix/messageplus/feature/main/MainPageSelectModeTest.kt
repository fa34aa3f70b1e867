/*
 * Drives the main conversation page through Robolectric. Setup empties the message store and marks
 * first start and the default-SMS prompt as done, and two incoming messages give the list two
 * rows. The one test enters select mode and leaves it twice, once with back and once with the
 * close icon. The rows must be laid out before clicks can reach them. The exit dialog is checked
 * only at the end, after select mode has been left, because the first back press is expected to
 * open none.
 */
package com.welvelix.messageplus.feature.main

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.fakes.RoboMenuItem
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message

/** On the main page under the manifest's Application: selecting rows is the page's select mode, which back and the close icon leave before the exit dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MainPageSelectModeTest {

    /**
     * Robolectric's application, the context that the data source and the preferences are written
     * through.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun pastTheFirstRun() {
        emptyDataSource(app)
        // Marks first start as done, so the activity is set up as it would be after a first run.
        Settings.setValue(app, "pref_first_start", false)
        // Prompted today already: no default-SMS prompt over the page.
        app.getSharedPreferences("app_config", 0).edit().putLong("shown_prompt_default_sms_time", System.currentTimeMillis()).commit()
    }

    @After
    fun empty() {
        // Runs after every test, so the messages and the prompt time do not carry over to other
        // tests in the same process.
        emptyDataSource(app)
        app.getSharedPreferences("app_config", 0).edit().remove("shown_prompt_default_sms_time").commit()
    }

    /**
     * Stores a plain-text message stamped with the current time under the given number, using the
     * app's own data source. The test expects one list row per distinct number.
     */
    private fun receive(number: String, text: String) = DataSource.insertMessage(Message().apply {
        data = text
        mimeType = MimeType.TEXT_PLAIN
        timestamp = System.currentTimeMillis()
    }, number, app)

    @Test
    fun backAndTheCloseIconLeaveSelectModeBeforeTheExitDialog() {
        receive("+15550100", "Lunch?")
        receive("+15550142", "Newsletter")
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.conversation_list_container) as ConversationListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter fills asynchronously, so the test waits until both conversations are
        // present.
        settle { list.adapter!!.itemCount == 2 }
        // Without a measure and layout the recycler binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Reads the resource id that the toolbar's navigation icon was created from, so the icon
        // can be compared by drawable.
        val icon = { shadowOf(activity.toolbar.navigationIcon).createdFromResId }

        // A long click starts selection, and a plain click then adds the second row, leaving two
        // conversations selected.
        rows[0].performLongClick()
        rows[1].performClick()
        assertTrue(activity.selectedModel)
        assertEquals(xyz.fenvaria.messenger.shared.R.drawable.ic_close, icon())
        // The first back press only clears select mode. The selection empties, the
        // mFunRecyclerView bar hides, the icon returns to the menu one, and no exit dialog is
        // added.
        activity.onBackPressed()
        settle { true }
        assertFalse(activity.selectedModel)
        assertEquals(emptyList<Any>(), fragment.adapter!!.selectedConversations)
        assertEquals(View.GONE, fragment.mFunRecyclerView!!.visibility)
        assertEquals(xyz.fenvaria.messenger.shared.R.drawable.ic_menu, icon())
        assertNull(activity.supportFragmentManager.findFragmentByTag("ExitConfirmDialog"))

        // The close icon leaves select mode too.
        rows[1].performLongClick()
        assertEquals(xyz.fenvaria.messenger.shared.R.drawable.ic_close, icon())
        // Selecting home while in select mode leaves it the same way back does, without opening
        // anything.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertFalse(fragment.adapter!!.selectModel)
        assertEquals(xyz.fenvaria.messenger.shared.R.drawable.ic_menu, icon())

        // With select mode gone, back now reaches the exit confirmation, whose fragment is awaited
        // by its tag.
        activity.onBackPressed()
        settle { activity.supportFragmentManager.findFragmentByTag("ExitConfirmDialog") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ExitConfirmDialog"))
    }
}
