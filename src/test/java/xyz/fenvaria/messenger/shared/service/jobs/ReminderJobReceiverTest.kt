/*
 * Runs ReminderJobReceiver and ReminderTaskWork against the real DataSource. Each test checks the
 * notifications, the hasShow flags and the scheduled alarm they leave behind. Reminders are
 * inserted through ReminderDao with times relative to now, the receiver or worker is started, and
 * the test then polls, uses settle or waits on the pending result until the background work shows.
 * Before each test the database is emptied, MessageSharedManager gets a config with a main page
 * class, exact alarms are allowed and the receiver's static lastRun is reset to 0.
 */
package xyz.fenvaria.messenger.shared.service.jobs

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.settle
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowBroadcastReceiver
import java.util.concurrent.TimeUnit
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfig
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager

/** Under the manifest's Application: the reminder alarm posts the due reminder (its action "Done") and sets the alarm for the next one. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase", "androidx.work"],
    shadows = [StartCommand.FirebaseInitStep::class, StartCommand.WorkManagerInitStep::class])
class ReminderJobReceiverTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** DataSource's database outlives a test in this JVM: each test starts and ends with it empty. */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Empty activity handed to the shared config as its main page class, so the config has an
     * Activity class to refer to.
     */
    class MainPage : Activity()

    @Before
    fun host() {
        /**
         * MessageSharedManager is set up before any receiver runs. The callback fixes the
         * application id and turns off toolbar colour handling.
         */
        MessageSharedManager.init(app, MessageSharedConfig(object : MessageSharedConfigCallback {
            override val applicationId = "xyz.fenvaria.messenger"
            override fun defaultToolbarColorEnable() = false
            override val mainPageClass: Class<out Activity> = MainPage::class.java
            override val isApplyTopBarWithPrimaryColor = false
        }))
        /**
         * Allowing exact alarms lets the next reminder be scheduled through AlarmManager, whose
         * shadow the alarm assertions read back.
         */
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The receiver's 20 s debounce is static: an earlier test's run would swallow this one's.
        ReminderJobReceiver::class.java.getDeclaredField("lastRun").apply { isAccessible = true }.setLong(null, 0L)
    }

    /**
     * Inserts a reminder with only a description and a time and returns the id ReminderDao
     * assigns, used later to read its hasShow flag.
     */
    private fun reminder(desc: String, time: Long): Long = ReminderDao.insertReminder(app, Reminder().apply {
        reminderDesc = desc
        reminderTime = time
    })

    @Test
    fun dueReminderIsPostedAndTheNextOneGetsTheAlarm() {
        val now = System.currentTimeMillis()
        // Thirty seconds in the past, so it is already due.
        val due = reminder("Call the bank", now - 30_000)
        // Two hours ahead (now + 7,200,000 ms), so it is not yet due and is the one the next alarm
        // belongs to.
        val later = now + 2 * 3_600_000L
        val next = reminder("Water the plants", later)

        // onReceive is called directly rather than through a broadcast, so the test cannot wait on
        // a pending result and polls for the alarm instead.
        ReminderJobReceiver().onReceive(app, Intent(app, ReminderJobReceiver::class.java))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Polls up to 300 rounds with a 10 ms sleep, about 3 s, idling the main looper each round.
        // The loop stops as soon as any alarm is scheduled, and the notification is only checked
        // after that.
        for (i in 0 until 300) {
            if (alarms.scheduledAlarms.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val posted = notifications.allNotifications
        assertEquals(1, posted.size)
        assertEquals("Call the bank",
            posted[0].extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The app's own word, not the chips library's "Return".
        assertEquals("Done", posted[0].actions.last().title.toString())
        // Only the due reminder is marked shown; the later one stays unshown until its own time.
        assertTrue(ReminderDao.getReminderById(app, due)!!.hasShow)
        assertFalse(ReminderDao.getReminderById(app, next)!!.hasShow)
        // The alarm must be set for the later reminder's exact time in milliseconds.
        assertEquals(later, alarms.nextScheduledAlarm!!.triggerAtMs)
    }

    /** Two reminders shown in one pass: each notification opens its own message's conversation. */
    @Test
    fun eachReminderShownInOnePassOpensItsOwnConversation() {
        val now = System.currentTimeMillis()
        // Each number gets its own conversation through insertMessage, which returns the
        // conversation id, while the reminder points at the message id only.
        val conversations = listOf("+15550101", "+15550102").mapIndexed { i, number ->
            val message = Message().apply { data = "Hi"; mimeType = MimeType.TEXT_PLAIN; timestamp = now }
            val conversationId = DataSource.insertMessage(message, number, app)
            ReminderDao.insertReminder(app, Reminder().apply {
                reminderDesc = "Reminder $i"
                // Both reminders are due, 30,000 and 30,001 ms in the past, so one pass of the
                // receiver shows both.
                reminderTime = now - 30_000 - i
                messageId = message.id
            })
            conversationId
        }

        ReminderJobReceiver().onReceive(app, Intent(app, ReminderJobReceiver::class.java))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // settle waits until every reminder is marked shown, so both notifications exist before
        // they are read.
        settle { ReminderDao.getAllReminders(app).all { it.hasShow } }

        // Maps each notification's text to the conversation_id extra of the intent inside its
        // content PendingIntent. A missing extra reads as 0 and fails the comparison.
        val opened = notifications.allNotifications.associate {
            it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() to
                shadowOf(it.contentIntent).savedIntent.getLongExtra("conversation_id", 0L)
        }
        assertEquals(mapOf("Reminder 0" to conversations[0], "Reminder 1" to conversations[1]), opened)
    }

    /** Without exact alarms the work ReminderTaskWork runs instead, and its broadcast posts the due reminder. */
    @Test
    fun reminderWorkPostsTheDueReminder() {
        val due = reminder("Pay the rent", System.currentTimeMillis() - 30_000)

        // The executor lambda runs each task inline, so doWork returns once the worker's own step
        // is done. The notification its broadcast leads to is still awaited with settle.
        val result = TestWorkerBuilder.from(app, ReminderTaskWork::class.java) { it.run() }.build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        settle { ReminderDao.getReminderById(app, due)!!.hasShow }
        assertEquals("Pay the rent", notifications.allNotifications.single()
            .extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    /** The alarm's broadcast is held open until the due reminder is posted and the next alarm is set. */
    @Test
    fun alarmBroadcastIsHeldUntilTheReminderIsPosted() {
        reminder("Feed the cat", System.currentTimeMillis() - 30_000)
        val later = System.currentTimeMillis() + 2 * 3_600_000L
        reminder("Walk the dog", later)

        // Sent as a real broadcast this time, so the receiver is delivered through the application
        // and is able to go async.
        app.sendBroadcast(Intent(app, ReminderJobReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // single() needs exactly one registered ReminderJobReceiver, and that instance's pending
        // result is the one checked.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<ReminderJobReceiver>().single()
        val held = Shadow.extract<ShadowBroadcastReceiver>(receiver)
        // wentAsync shows the receiver called goAsync. Waiting up to 5 s on the pending result's
        // future returns once it is finished, and only then are the notification and the alarm
        // read.
        assertTrue(held.wentAsync())
        Shadow.extract<ShadowBroadcastPendingResult>(held.originalPendingResult).future.get(5, TimeUnit.SECONDS)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("Feed the cat", notifications.allNotifications.single()
            .extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals(later, alarms.nextScheduledAlarm!!.triggerAtMs)
    }
}
