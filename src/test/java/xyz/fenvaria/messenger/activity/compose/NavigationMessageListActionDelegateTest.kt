/*
 * Exercises NavigationMessageListActionDelegate over a real CreateConversationActivity. Each test
 * stores a one-message conversation through DataSource and opens it via the CONVERSATION_ID extra.
 * It then calls the delegate's menu actions and answers the AlertDialog each one raises. Results
 * are read back from DataSource (conversation, messages, blacklist, blocked and private lists) and
 * from the host's isFinishing. Dialogs are taken from ShadowDialog's latest one, so each dialog
 * must be answered before the next action opens another. The main looper is idled after every
 * click so posted work has run before asserting.
 */
package xyz.fenvaria.messenger.activity.compose

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message

/** The conversation menu of an open conversation (delete, block, private, call). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class NavigationMessageListActionDelegateTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** DataSource's database outlives a test in this JVM: each test starts and ends with it empty. */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Inserting one text message for the comma-separated numbers returns the id of the
     * conversation it lands in, which getConversation then loads; the !! fails the test if none
     * was made.
     */
    private fun conversation(numbers: String): Conversation {
        val id = DataSource.insertMessage(Message().apply {
            data = "Hello"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = 1_000
        }, numbers, app)
        return DataSource.getConversation(app, id)!!
    }

    /** The conversation open on its screen, and the menu's delegate on that screen. */
    private fun open(conversation: Conversation): Pair<CreateConversationActivity, NavigationMessageListActionDelegate> {
        val intent = Intent(app, CreateConversationActivity::class.java).putExtra(CreateConversationActivity.CONVERSATION_ID, conversation.id)
        val host = Robolectric.buildActivity(CreateConversationActivity::class.java, intent).setup().get()
        // Idling lets the screen's posted setup run before the delegate is used.
        shadowOf(Looper.getMainLooper()).idle()
        // The delegate is built over this same host, so its finishing shows up in
        // host.isFinishing.
        return host to NavigationMessageListActionDelegate(host)
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun deleteAsksFirstAndCancelKeepsTheConversation() {
        val conversation = conversation("+15550100")
        val (host, delegate) = open(conversation)

        // deleteConversation returns true once its confirmation is shown; nothing is removed until
        // a button is pressed.
        assertTrue(delegate.deleteConversation(conversation))
        // Negative button: the conversation must still load by its id and the screen stays open.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(conversation.id, DataSource.getConversation(app, conversation.id)?.id)
        assertFalse(host.isFinishing)

        // Second round on the same conversation: the positive button removes the conversation and
        // its messages, and finishes the screen.
        delegate.deleteConversation(conversation)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(DataSource.getConversation(app, conversation.id))
        assertEquals(0, DataSource.getMessages(app, conversation.id).size)
        assertTrue(host.isFinishing)
    }

    @Test
    fun blockingAOneToOneConversationAndAGroupMember() {
        val single = conversation("+15550100")
        val (host, delegate) = open(single)
        // For a single number the dialog is yes/no; accepting blacklists the number, lists the
        // conversation as blocked and closes the screen.
        delegate.conversationBlacklist(single)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("+15550100"), DataSource.getBlacklistsAsList(app).map { it.phoneNumber })
        assertEquals(listOf(single.id), DataSource.getBlockedConversationsAsList(app).map { it.id })
        assertTrue(host.isFinishing)

        // For a group of two numbers the dialog is a list of members instead; row 1 is the second
        // number, "+15550188".
        val group = conversation("+15550177, +15550188")
        val (_, groupDelegate) = open(group)
        groupDelegate.conversationBlacklist(group)
        val list = latestDialog().listView
        // performItemClick needs a row view, so getView(1, null, list) builds one from the
        // dialog's own adapter; position and id are both 1.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The blacklist now holds the earlier single number plus the picked member, compared as a
        // set so order does not matter; blocking one member leaves the group conversation
        // unblocked.
        assertEquals(setOf("+15550100", "+15550188"), DataSource.getBlacklistsAsList(app).map { it.phoneNumber }.toSet())
        assertFalse(DataSource.getConversation(app, group.id)!!.blocked)
    }

    @Test
    fun setPrivateAndCall() {
        val conversation = conversation("+15550100")
        val (host, delegate) = open(conversation)

        // callContact starts an ACTION_CALL intent whose data is a tel: URI of the conversation's
        // number.
        assertTrue(delegate.callContact(conversation))
        val call = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+15550100", call.dataString)

        // setPrivate needs no dialog: the number goes straight into the private list and the
        // conversation is flagged private.
        assertTrue(delegate.setPrivate(conversation))
        assertEquals(listOf("+15550100"), DataSource.getPrivateAsList(app).map { it.phoneNumber })
        assertTrue(DataSource.getConversation(app, conversation.id)!!.private)
    }
}
