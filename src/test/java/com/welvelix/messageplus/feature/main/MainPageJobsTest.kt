/*
 * Runs main-page jobs against a data store that is cleared before each test and filled with
 * messages through receive(). The drawer's Starred and Unread items are triggered through
 * mainPageDrawer. The Unread item's page is followed through its started intent until its
 * completion fragment shows. A swipe is delivered straight to a bare ConversationListFragment's
 * callback. The battery prompt is brought up by three returns home from a conversation on a later
 * launch. The select bar's Mute is tapped by position after a long press. Loading happens off the
 * main thread, so several tests poll with looper idling and 10 ms sleeps, up to 300 tries.
 */
package com.welvelix.messageplus.feature.main

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.RequestBatteryDialogFragment
import app.mediainput.MarkUnreadCompleteFragment
import com.google.android.material.navigation.NavigationView
import com.welvelix.ui.activity.MarkUnreadMessageActivity
import org.junit.Assert.assertEquals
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
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import java.time.Duration

/** Main-page jobs: the drawer's starred messages, its "mark all read", a swiped row archived, the battery prompt, the select bar's mute. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MainPageJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts from an empty store, so each sees only the messages it stores itself.
        emptyDataSource(app)
    }

    /**
     * Stores a plain-text message from the number and returns the Message itself, so the caller
     * can pass the stored message on, as the starring test does.
     */
    private fun receive(number: String, text: String, read: Boolean) = Message().apply {
        data = text
        mimeType = MimeType.TEXT_PLAIN
        timestamp = System.currentTimeMillis()
        this.read = read
    }.also { DataSource.insertMessage(it, number, app) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Lets the page load for a second, runs the drawer item by id, then idles again so the item's
     * result is in place.
     */
    private fun mainPageDrawer(item: Int): AppMainActivity {
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        idle()
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        idle()
        return activity
    }

    @Test
    fun drawerStarredListsAStarredMessage() {
        receive("+15550100", "Plain one", true)
        // Only the second message is starred, so exactly one row may appear.
        DataSource.starMessage(app, receive("+15550101", "Keep this", true), true)

        val activity = mainPageDrawer(R.id.drawer_starred)
        val list = activity.findViewById<RecyclerView>(R.id.rv_star_list)
        // A measure and layout bind the holders that findViewHolderForAdapterPosition reads.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Keep this", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.summary).text.toString())
    }

    @Test
    fun drawerUnreadMarksAllRead() {
        receive("+15550100", "Lunch?", false)
        receive("+15550199", "Code 1234", false)

        // The drawer action runs inside the application shadow's scope, so nextStartedActivity
        // returns the intent the Unread item started.
        val opened = shadowOf(app).run { mainPageDrawer(R.id.drawer_unread); nextStartedActivity }
        assertEquals(MarkUnreadMessageActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(MarkUnreadMessageActivity::class.java, opened).setup().get()
        // The adapter is set only once the unread data has arrived.
        for (i in 0 until 300) { if (page.binding.rvMarkUnreadMessage.adapter != null) break; idle(); Thread.sleep(10) }
        page.binding.tvMarkUnreadMessageClean.performClick()
        // The completion fragment shows once the marking has finished.
        for (i in 0 until 300) { if (page.supportFragmentManager.fragments.any { it is MarkUnreadCompleteFragment }) break; idle(); Thread.sleep(10) }

        assertTrue(DataSource.getUnreadNonPrivateConversationsAsList(app).isEmpty())
        // Two numbers make two conversations, and both must be read.
        assertEquals(2, DataSource.getAllConversationsAsList(app).count { it.read })
    }

    @Test
    fun swipingARowArchivesItsConversation() {
        receive("+15550100", "Swipe me", true)
        // A bare AppCompatActivity hosts the list alone, so none of the main page's own start-up
        // runs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ConversationListFragment()
        // commitNow attaches the fragment synchronously, so requireView works at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 300) { if (list.adapter!!.itemCount == 1) break; idle(); Thread.sleep(10) }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // The swipe callback is called with a right swipe instead of a simulated gesture.
        fragment.recyclerManager.swipeCallback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)

        assertEquals(listOf("Swipe me"), DataSource.getArchivedConversationsAsList(app).map { it.snippet })
        // The archived conversation leaves the unarchived list.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theBatteryPromptsAllowAsksToIgnoreBatteryOptimization() {
        // These app_config values stand for a later launch, and commit() writes them synchronously
        // before the page starts.
        app.getSharedPreferences("app_config", 0).edit().putInt("launch_times", 4)
            .putBoolean("applied_default_sms_initializing", true).putBoolean("is_rate_submit", true).commit()
        // Past the first run, or the page hands over to the intro and finishes.
        Settings.setValue(app, "pref_first_start", false)
        // The finally block sets pref_first_start back to true, so later tests start from the
        // first-run state.
        try {
            val controller = Robolectric.buildActivity(AppMainActivity::class.java).setup()
            val activity = controller.get()
            // The third return home from a conversation on a later launch brings the battery prompt.
            repeat(3) {
                CreateConversationActivity.startWithConversation(activity, 1L)
                controller.pause().stop().restart().resume()
            }
            var prompt: RequestBatteryDialogFragment? = null
            // Polls for the prompt for up to about three seconds.
            for (i in 0 until 300) {
                prompt = activity.supportFragmentManager.findFragmentByTag("RequestBatteryDialogFragment") as RequestBatteryDialogFragment?
                if (prompt != null) break; idle(); Thread.sleep(10)
            }
            val started = shadowOf(activity)
            // Empties both started-activity queues, so the request read after Allow can only come
            // from the prompt.
            while (started.nextStartedActivity != null || started.nextStartedActivityForResult != null) { }

            prompt!!.requireView().findViewById<android.view.View>(R.id.tv_allow).performClick()

            val request = started.nextStartedActivityForResult
            assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.action)
            // The request names this app as a package: URI.
            assertEquals("package:" + app.packageName, request.intent.dataString)
            // Allowing also records battery_dialog_setup in app_config.
            assertTrue(app.getSharedPreferences("app_config", 0).getBoolean("battery_dialog_setup", false))
        } finally {
            Settings.setValue(app, "pref_first_start", true)
        }
    }

    @Test
    fun theSelectBarMutesALongPressedConversation() {
        receive("+15550100", "Quiet please", true)
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.conversation_list_container) as ConversationListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 300) { if (list.adapter!!.itemCount == 1) break; idle(); Thread.sleep(10) }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // A long press starts selection mode and shows the select bar.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()

        val bar = fragment.mFunRecyclerView!!
        assertEquals(android.view.View.VISIBLE, bar.visibility)
        // Exact width and unspecified height, so the bar's children get positions before one is
        // tapped by index.
        bar.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
        bar.layout(0, 0, 1080, 200)
        // Delete, mute, read, private, more.
        bar.getChildAt(1).performClick()
        // The number is resolved to its conversation, whose mute flag is then checked.
        assertTrue(DataSource.getConversation(app, DataSource.findConversationId(app, "+15550100")!!)!!.mute)
        // Acting on the selection ends it and hides the bar.
        assertEquals(android.view.View.GONE, bar.visibility)
    }
}
