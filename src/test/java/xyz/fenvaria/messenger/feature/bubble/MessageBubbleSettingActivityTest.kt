/*
 * Runs the bubble settings page against a fresh conversation, taps its lists and buttons, and
 * checks what gets saved. openPage starts the activity with a conversation id, or -1 for the
 * global page, and lays its window out at 1080x2000 so its RecyclerViews bind rows. tap then lays
 * one list out again and clicks a bound row. Per-conversation results are read back through
 * ConversationBackgroundHelper, while the global case checks the app_config preferences. Each test
 * starts and ends with an emptied DataSource.
 */
package xyz.fenvaria.messenger.feature.bubble

import android.app.Application
import android.os.Looper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.larswerkman.lobsterpicker.LobsterPicker
import xyz.fenvaria.messenger.feature.bubble.dialog.ColorCustomizeSelectDialogFragment
import xyz.fenvaria.messenger.feature.bubble.dialog.ExitThemeSettingDialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.background.ConversationBackgroundHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.feature.bubble.activity.MessageBubbleSettingActivity
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource

/** A bubble shape or custom colour picked on the bubble page is previewed and stored where the conversation screen reads it; leaving unsaved asks. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MessageBubbleSettingActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Id of the conversation made in conversation(); openPage uses it unless it is given another
     * id.
     */
    private var conversationId = 0L

    /**
     * Empties the store, creates one conversation for "+15550100", and makes the app the default
     * SMS package for the run.
     */
    @Before
    fun conversation() {
        emptyDataSource(app)
        conversationId = DataSource.createConversation("+15550100", app)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
    }

    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /** Opens the page for a conversation, -1 for all (the intent ThemeSettingFragmentTest sees started), and lays it out. */
    private fun openPage(id: Long = conversationId): MessageBubbleSettingActivity {
        val activity = Robolectric.buildActivity(
            MessageBubbleSettingActivity::class.java,
            Intent(app, MessageBubbleSettingActivity::class.java)
                .putExtra(MessageBubbleSettingActivity.ARG_CONVERSATION_ID, id)
        ).setup().get()
        // Without a measure and layout pass the RecyclerViews create no view holders, and tap
        // would find none.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Taps the item at [position] of the list [id], laid out first. */
    private fun tap(activity: MessageBubbleSettingActivity, id: Int, position: Int) {
        // The list is laid out 400 px high. findViewHolderForAdapterPosition returns null, and the
        // !! throws, for a position not bound within that height.
        val list = activity.window.decorView.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedShapeIsAppliedToTheConversation() {
        val activity = openPage()
        // The shape tab: rounded, square, circle.
        tap(activity, R.id.rv_bubble_type, 1)
        // Apply saves and then finishes the page; settle polls until the page is finishing before
        // the stored value is read.
        activity.findViewById<View>(R.id.tv_bubble_apply).performClick()
        settle { activity.isFinishing }
        assertTrue("Apply closes the page once saved", activity.isFinishing)

        // The settings are read back from the conversation row through
        // ConversationBackgroundHelper. Index 1 on the shape tab is stored as "square".
        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!
        assertEquals("square", stored.conversationBubbleBackgroundInfo!!.bubbleType)
    }

    @Test
    fun customReceivedColourShowsInThePreviewAndIsSaved() {
        val activity = openPage()
        // The first entry of the received colours opens the colour picker.
        tap(activity, R.id.rv_bubble_received_color, 0)
        // The colour picker is a child fragment of one of the page's fragments; single() fails if
        // none, or more than one, is found.
        val picker = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ColorCustomizeSelectDialogFragment>().single()
        val lobster = picker.requireView().findViewById<LobsterPicker>(R.id.lobsterpicker)
        lobster.color = Color.RED
        // The picker's own reading is used as the expected value, so the checks do not rely on it
        // returning exactly Color.RED.
        val chosen = lobster.color
        picker.requireView().findViewById<View>(R.id.tv_color_select_apply).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val received = activity.findViewById<View>(R.id.preview).findViewById<View>(R.id.receive_message_holder)
        // The received bubble in the preview is already tinted with the chosen colour before
        // anything is saved.
        assertEquals(chosen, received.backgroundTintList!!.defaultColor)
        activity.findViewById<View>(R.id.tv_bubble_apply).performClick()
        settle { activity.isFinishing }
        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!
        // Received colours are stored as an array of "#AARRGGBB" strings. %08X prints the Int as
        // eight upper-case hex digits, so 0xFFFF0000 becomes "#FFFF0000".
        assertArrayEquals(arrayOf(String.format("#%08X", chosen)), stored.conversationBubbleBackgroundInfo!!.bubbleReceiveColor)
    }

    @Test
    fun leavingTheGlobalBubblePageWithUnsavedChangesAsksAndQuitDiscardsThem() {
        // -1 opens the page for all conversations, whose saved value is checked under
        // global_message_background_INFO in app_config below.
        val activity = openPage(-1L)
        tap(activity, R.id.rv_bubble_type, 1)
        // With an unsaved shape change, the settings icon shows ExitThemeSettingDialogFragment
        // with the bubble title instead of closing the page.
        activity.findViewById<View>(R.id.iv_setting_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<ExitThemeSettingDialogFragment>().single()
        assertEquals(app.getString(R.string.exit_bubble_setting_title),
            ask.requireView().findViewById<TextView>(R.id.tv_exit_theme_setting_title).text.toString())

        // Exit finishes the page without saving, so no global background entry is written.
        ask.requireView().findViewById<View>(R.id.tv_exit_theme_setting_exit).performClick()
        assertTrue(activity.isFinishing)
        assertNull(app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("global_message_background_INFO", null))
    }
}
