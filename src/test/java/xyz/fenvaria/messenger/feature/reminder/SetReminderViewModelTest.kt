/*
 * Calls SetReminderViewModel.insertReminder directly, with no activity, and polls until its insert
 * LiveData holds a value. It then checks that the one stored reminder kept every argument it was
 * given. The reminder table is emptied before and after the test.
 */
package xyz.fenvaria.messenger.feature.reminder

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao

/** The reminder editor's view model stores a new reminder and reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SetReminderViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Test
    fun insertStoresReminderWithoutMessage() {
        val model = SetReminderViewModel()
        val at = System.currentTimeMillis() + 3_600_000L
        // The -1 message id is the no-message case named by the test, and it must be stored
        // unchanged.
        model.insertReminder(app, -1L, "call the bank", at, "+15550100")

        val deadline = System.currentTimeMillis() + 10_000L
        // insert stays null until the view model reports back; sleeping and idling let the
        // background work post its result within the 10-second limit.
        while (model.insert.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(true, model.insert.value)
        val stored = ReminderDao.getAllReminders(app).single()
        assertEquals("call the bank", stored.reminderDesc)
        assertEquals(at, stored.reminderTime)
        assertEquals(-1L, stored.messageId)
        assertEquals("+15550100", stored.reminderReceiptNumber)
    }
}
