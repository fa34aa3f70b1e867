/*
 * Inserts received text messages into two conversations, runs Notifier to post one notification
 * per conversation, then replays the intents saved in those notifications' PendingIntents into the
 * matching receivers. The first test follows the "read" action: only that conversation becomes
 * read and only its notification goes. The second test enables the archive action through the
 * actions preference. It archives the first conversation, which also marks it read and cancels its
 * notification. It then fires the second notification's delete intent, after which nothing is
 * posted. The database is emptied before and after each test.
 */
package xyz.fenvaria.messenger.shared.receiver.notification_action

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.service.notification.Notifier
import xyz.fenvaria.messenger.shared.util.NotificationUtils

/** An unread conversation is notified; the notification's buttons mark it read or archive it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class NotificationActionsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access wraps the current system NotificationManager in its shadow afresh.
     */
    private val manager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Returns what insertMessage returns. The tests use it as the conversation id and, converted
     * with toInt, as the notification id under Notifier.TAG.
     */
    private fun received(number: String, text: String): Long = DataSource.insertMessage(Message().apply {
        data = text
        mimeType = MimeType.TEXT_PLAIN
        type = Message.TYPE_RECEIVED
        timestamp = System.currentTimeMillis()
    }, number, app)

    @Test
    fun readButtonMarksTheConversationReadAndLeavesTheOtherNotified() {
        val first = received("+16505550100", "Are you coming?")
        val second = received("+16505550199", "Call me")
        NotificationUtils.createNotificationChannels(app)
        Notifier(app).notify()
        // One notification per conversation: two different senders give two.
        assertEquals(2, manager.size())
        assertEquals("Are you coming?", manager.getNotification(Notifier.TAG, first.toInt())
            .extras.getCharSequence("android.text").toString())

        // Finds the action by its localized title; single fails unless exactly one action has it.
        // savedIntent is the intent the PendingIntent wraps.
        val intent = shadowOf(manager.getNotification(Notifier.TAG, first.toInt())
            .actions.single { it.title == app.getString(R.string.read) }.actionIntent).savedIntent
        // Confirms the action targets the read receiver, so calling its onReceive directly stands
        // in for a real tap.
        assertEquals(NotificationMarkReadReceiver::class.java.name, intent.component!!.className)
        NotificationMarkReadReceiver().onReceive(app, intent)

        assertTrue(DataSource.getConversation(app, first)!!.read)
        assertFalse(DataSource.getConversation(app, second)!!.read)
        assertEquals(null, manager.getNotification(Notifier.TAG, first.toInt()))
        assertEquals(1, manager.size())
    }

    @Test
    fun archiveButtonArchivesAndDismissingClearsTheNotification() {
        // commit writes synchronously, so the preference holds before Notifier reads it. "archive"
        // in the comma list is what gives the notification an archive button.
        Settings.getSharedPrefs(app).edit()
            .putString(app.getString(R.string.pref_notification_actions_selection), "reply,archive,read").commit()
        val first = received("+16505550100", "Are you coming?")
        val second = received("+16505550199", "Call me")
        Notifier(app).notify()

        val archive = shadowOf(manager.getNotification(Notifier.TAG, first.toInt())
            .actions.single { it.title == app.getString(R.string.archive) }.actionIntent).savedIntent
        NotificationArchiveReceiver().onReceive(app, archive)
        // Only the second conversation is still unarchived.
        assertEquals(listOf(second), DataSource.getUnarchivedConversationsAsList(app).map { it.id })
        assertTrue(DataSource.getConversation(app, first)!!.read)
        assertEquals(null, manager.getNotification(Notifier.TAG, first.toInt()))

        // deleteIntent is the intent sent when the notification is swiped away.
        val dismissed = shadowOf(manager.getNotification(Notifier.TAG, second.toInt()).deleteIntent).savedIntent
        NotificationDismissedReceiver().onReceive(app, dismissed)
        assertEquals(0, manager.size())
    }
}
