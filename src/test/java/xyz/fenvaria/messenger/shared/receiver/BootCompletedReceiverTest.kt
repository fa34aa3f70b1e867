/*
 * Checks what happens at boot with exact alarms denied. The pending reminder must be enqueued
 * through WorkManager under the work id kept in Settings. The toolbar preference must lead to a
 * ToolbarService start whose foreground notification uses the small toolbar layout. The test also
 * checks wiring the system depends on: WorkManager's job service requires BIND_JOB_SERVICE, and
 * its reschedule receiver answers BOOT_COMPLETED. The second test shows the same service start
 * after app start, once overlay permission is granted and four seconds of main-looper time have
 * run.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.Manifest
import android.app.Application
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.background.systemjob.SystemJobService
import org.junit.After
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
import org.robolectric.shadows.ShadowAlarmManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.service.ToolbarService
import java.time.Duration
import java.util.UUID

/**
 * After a reboot the pending reminder is rescheduled (through WorkManager
 * while exact alarms aren't granted) and the toolbar switched on in Advanced settings comes back, as it does when the
 * app starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase", "androidx.work"],
    shadows = [StartCommand.FirebaseInitStep::class, StartCommand.WorkManagerInitStep::class])
class BootCompletedReceiverTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs both before and after each test, so reminders from other tests neither leak into this
     * one nor into the next.
     */
    @Before
    @After
    fun emptyDatabase() = emptyDataSource(app)

    @Before
    fun toolbarOn() {
        // What the toolbar switch in Settings › Advanced stores.
        Settings.setValue(app, app.getString(R.string.pref_private_turn_on), true)
    }

    @Test
    fun bootReschedulesTheReminderAndStartsTheToolbarServiceWhichPostsTheToolbar() {
        // With exact alarms denied, rescheduling goes through WorkManager, which is what the
        // WorkInfo check below reads.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        ReminderDao.insertReminder(app, Reminder().apply {
            reminderDesc = "Call the bank"
            // One hour ahead, so the reminder is still pending when the boot broadcast arrives.
            reminderTime = System.currentTimeMillis() + 3_600_000L
        })
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        // The work id is read back from Settings.reminderWorkManagerId. get() blocks on the
        // future, and the !! below fails if no work exists under that id.
        val work = WorkManager.getInstance(app).getWorkInfoById(UUID.fromString(Settings.reminderWorkManagerId)).get()
        assertEquals(WorkInfo.State.ENQUEUED, work!!.state)
        // WorkManager's job service and its boot receiver are the app's, as the system finds them.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.service.className == SystemJobService::class.java.name }
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.packageManager.getServiceInfo(job.service, 0).permission)
        assertTrue(app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED), 0)
            .any { it.activityInfo.name == RescheduleReceiver::class.java.name })
        val started = toolbarServiceStarted()
        // Builds the service with the very intent that was started, so onCreate runs as it would
        // for that start.
        val service = Robolectric.buildService(ToolbarService::class.java, started).create().get()
        assertEquals(180702, shadowOf(service).lastForegroundNotificationId)
        assertEquals(R.layout.keep_notification_toolbar_small,
            shadowOf(service).lastForegroundNotification.contentView.layoutId)
    }

    @Test
    fun appStartStartsTheToolbarService() {
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
        // idleFor runs every main-looper task due within the next four seconds; the ToolbarService
        // start must be among what they trigger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        toolbarServiceStarted()
    }

    /** The ToolbarService start among the services started so far (Firebase Sessions starts its own). */
    private fun toolbarServiceStarted(): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == ToolbarService::class.java.name }
}
