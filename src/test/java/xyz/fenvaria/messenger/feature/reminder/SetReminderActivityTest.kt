/*
 * Tests SetReminderActivity end to end: a description is entered, a time is chosen through the
 * ReminderSelectTimeDialogFragment opened from the date row, and save is pressed. A future time
 * must give a stored reminder, a true reminder_set_result flag in app_config, a finished activity
 * and an alarm at exactly that time. A past time must leave the screen open, show an error toast
 * and leave the table empty. The database is emptied before and after each test.
 */
package xyz.fenvaria.messenger.feature.reminder

import xyz.fenvaria.messenger.StartCommand
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.host.ApplicationHost
import com.loper7.date_time_picker.DateTimePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import java.time.Duration

/** A reminder set on SetReminderActivity is stored and its alarm scheduled; a past time is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SetReminderActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /** Opens the time dialog from the date row, picks [time] and saves it. */
    private fun pickTime(activity: SetReminderActivity, time: Long?) {
        activity.findViewById<android.view.View>(R.id.ll_set_reminder_date_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = activity.supportFragmentManager
            .findFragmentByTag("ReminderSelectTimeDialogFragment") as DialogFragment
        val view = dialog.requireView()
        if (time != null) {
            view.findViewById<DateTimePicker>(R.id.dtp_reminder_select_time_picker).setDefaultMillisecond(time)
        }
        view.findViewById<android.view.View>(R.id.tv_reminder_select_time_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun savedReminderIsStoredAndScheduled() {
        // Lets ShadowAlarmManager report that exact alarms may be scheduled during this test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val controller = Robolectric.buildActivity(SetReminderActivity::class.java).setup()
        val activity = controller.get()
        // The picker works to the minute.
        val at = (System.currentTimeMillis() / 60_000L + 60) * 60_000L
        activity.findViewById<EditText>(R.id.et_set_reminder).setText("call the bank")
        pickTime(activity, at)
        activity.findViewById<android.view.View>(R.id.cv_set_reminder_save).performClick()

        val deadline = System.currentTimeMillis() + 10_000L
        // The save completes asynchronously; the loop ends when the activity is finishing or after
        // 10 seconds.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        val stored = ReminderDao.getAllReminders(app).single()
        assertEquals("call the bank", stored.reminderDesc)
        assertEquals(at, stored.reminderTime)
        assertTrue(
            app.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getBoolean("reminder_set_result", false)
        )

        // The alarm is read only after pause and stop, so the check also covers an alarm scheduled
        // while the activity is leaving.
        controller.pause().stop()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertNotNull(alarm)
        // The alarm is due at the same minute-rounded time as the stored reminder.
        assertEquals(at, alarm!!.triggerAtTime)
    }

    @Test
    fun pastTimeIsRefused() {
        val activity = Robolectric.buildActivity(SetReminderActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_set_reminder).setText("too late")
        // One minute in the past.
        pickTime(activity, System.currentTimeMillis() - 60_000L)
        activity.findViewById<android.view.View>(R.id.cv_set_reminder_save).performClick()
        // No polling here, because the refusal is expected after a single idle.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals(app.getString(R.string.error_set_reminder_past_time), ShadowToast.getTextOfLatestToast())
        assertTrue(ReminderDao.getAllReminders(app).isEmpty())
    }
}
