/*
 * Tests ReminderListActivity against the real reminder table, which emptyDataSource clears before
 * and after each test so that rows from one test never reach the next. Reminders are written
 * through ReminderDao, and the screen's list fills asynchronously. Each test therefore polls: it
 * sleeps 20 ms, idles the main looper, and stops as soon as its condition holds or after 10
 * seconds of wall-clock time.
 */
package xyz.fenvaria.messenger.feature.reminder

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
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
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Reminder

/** The reminder list shows a stored reminder and opens SetReminderActivity to add another. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ReminderListActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Both annotations sit on one method, so the same wipe runs at the start and at the end of
     * every test.
     */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Stores a reminder with no message (messageId -1), described as pay rent and due at the given
     * time. It returns what insertReminder returns, which the second test passes as the reminder
     * id extra.
     */
    private fun insertRentReminder(time: Long) = ReminderDao.insertReminder(
        app,
        Reminder(
            0L,
            messageId = -1L,
            reminderData = "",
            reminderDesc = "pay rent",
            reminderTime = time,
            createTime = System.currentTimeMillis(),
            isComplete = false,
            reminderReceiptNumber = ""
        )
    )

    @Test
    fun storedReminderIsListed() {
        // 3_600_000 ms is one hour, so the reminder lies in the future.
        insertRentReminder(System.currentTimeMillis() + 3_600_000L)
        val activity = Robolectric.buildActivity(ReminderListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_reminder_list)
        val deadline = System.currentTimeMillis() + 10_000L
        // The sleep lets background work run in real time, and idle() then delivers whatever it
        // posted to the main thread.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, list.adapter?.itemCount)
        val add = activity.findViewById<View>(R.id.ll_set_reminder_btn_container)
        assertEquals(View.VISIBLE, add.visibility)

        add.performClick()
        // The add button must start SetReminderActivity; Robolectric records that as the next
        // started activity.
        assertEquals(
            ComponentName(app, SetReminderActivity::class.java),
            shadowOf(activity).nextStartedActivity.component
        )
    }

    @Test
    fun openedFromAReminderPushMarksItCompleteOnce() {
        // One minute in the past, so the reminder is already due when the list opens with its id.
        val id = insertRentReminder(System.currentTimeMillis() - 60_000L)
        val intent = Intent(app, ReminderListActivity::class.java).putExtra(ReminderListActivity.EXTRA_REMINDER_ID, id)
        val activity = Robolectric.buildActivity(ReminderListActivity::class.java, intent).setup().get()
        var updates = 0
        // Counts only non-null values of mViewModel.update; observeForever needs no lifecycle
        // owner.
        activity.mViewModel.update.observeForever { if (it != null) updates++ }
        val deadline = System.currentTimeMillis() + 10_000L
        while (updates == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Gives any further reload and update round time to come back.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one update, and the single stored reminder is now marked complete.
        assertEquals(1, updates)
        assertEquals(true, ReminderDao.getAllReminders(app).single().isComplete)
    }
}
