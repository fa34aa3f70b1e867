/*
 * Drives BlockActivity through two ways of blacklisting a number: typing it into the add dialog,
 * and picking a conversation from the conversation picker. Each test stores one message from a
 * number, which creates its conversation. It then checks both the blacklist entries and the
 * blocked conversations in DataSource. The first test also removes the number on the blocked
 * contacts page and expects both lists to be empty again. The helpers idle the main looper, size
 * lists so their rows exist, and open the add dialog.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.fragment.BlockContactFragment
import xyz.fenvaria.messenger.fragment.SelectConversationFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * On the blacklist page a number added by hand is blacklisted and listed under blocked contacts; removing it there
 * unblocks it. A conversation picked from the conversations picker is blacklisted too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BlockActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Advances the looper 100 ms at a time for up to 10 s until done holds. It then idles once
     * more so that work posted in the last round also runs. It never fails by itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A list outside a window has no rows until it is measured and laid out; this gives it a 1080
     * by 1920 screen.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Stores one text message from the number and returns the id from DataSource.insertMessage,
     * which the tests compare with the blocked conversation ids.
     */
    private fun conversationWith(number: String, text: String): Long {
        AppContextHolder.setApplication(app)
        return DataSource.insertMessage(Message().apply {
            data = text
            mimeType = MimeType.TEXT_PLAIN
            timestamp = 1_000
        }, number, app)
    }

    /** Taps the page's add button: the dialog that asks what to blacklist. */
    private fun openAddDialog(activity: BlockActivity): PrivateSelectDialog {
        activity.findViewById<View>(R.id.ll_add_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its fragment tag, so a changed tag breaks this cast.
        return activity.supportFragmentManager.findFragmentByTag("PrivateSelectDialog") as PrivateSelectDialog
    }

    @Test
    fun numberAddedIsListedAndRemovedAgain() {
        val conversation = conversationWith("+16505550100", "You won a prize")
        val activity = Robolectric.buildActivity(BlockActivity::class.java).setup().get()

        val select = openAddDialog(activity)
        val patterns = select.requireView().findViewById<RecyclerView>(R.id.rv_choose_pattern)
        layOut(patterns)
        // Picks the third pattern in the dialog's list, the one whose OK leads to the
        // InputNumberDialog below.
        patterns.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        select.requireView().findViewById<View>(R.id.tv_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.supportFragmentManager.findFragmentByTag(InputNumberDialog::class.simpleName) as InputNumberDialog
        input.requireView().findViewById<EditText>(R.id.et_input).setText("+16505550100")
        input.requireView().findViewById<View>(R.id.tv_ok).performClick()
        // The blocked contact count on the page turning to "1" shows that the add has finished.
        idleUntil { activity.findViewById<TextView>(R.id.tv_contact_number).text == "1" }

        assertEquals(listOf("+16505550100"), DataSource.getBlacklistsAsList(app).map { it.phoneNumber })
        // Blacklisting the number also blocks the conversation that the stored message created.
        assertEquals(listOf(conversation), DataSource.getBlockedConversationsAsList(app).map { it.id })
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_contact_number).text)

        // Opens the blocked contacts page; the fragment's view must exist before its list can be
        // read.
        activity.findViewById<View>(R.id.rl_contact_container).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is BlockContactFragment && it.view != null } }
        val contacts = activity.supportFragmentManager.fragments.filterIsInstance<BlockContactFragment>().first()
        val list = contacts.requireView().findViewById<RecyclerView>(R.id.rv_block_contact_container)
        idleUntil { list.adapter?.itemCount == 1 }
        layOut(list)
        // Calls the fragment's row handler directly for position 0, which shows a confirmation
        // dialog; its positive button does the removal.
        contacts.onClick(0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the blacklist to empty. The checks below also require the conversation to be
        // unblocked.
        idleUntil { DataSource.getBlacklistsAsList(app).isEmpty() }

        assertEquals(emptyList<String>(), DataSource.getBlacklistsAsList(app).map { it.phoneNumber })
        assertEquals(emptyList<Long>(), DataSource.getBlockedConversationsAsList(app).map { it.id })
    }

    @Test
    fun conversationPickedIsBlacklisted() {
        val conversation = conversationWith("+16505550111", "Cheap loans")
        val activity = Robolectric.buildActivity(BlockActivity::class.java).setup().get()

        val select = openAddDialog(activity)
        select.requireView().findViewById<View>(R.id.tv_ok).performClick() // Conversation, the default
        // The picker's list must hold the one stored conversation before its row can be tapped.
        idleUntil { activity.supportFragmentManager.fragments.any { it is SelectConversationFragment && it.recyclerManager.adapter.itemCount == 1 } }
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<SelectConversationFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        layOut(list)
        // Tapping the row selects the conversation, and the iv_achieve button then confirms the
        // choice.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.requireView().findViewById<View>(R.id.iv_achieve).performClick()
        // Waits until the conversation is blocked. The number must then also be on the blacklist.
        idleUntil { DataSource.getBlockedConversationsAsList(app).isNotEmpty() }

        assertEquals(listOf("+16505550111"), DataSource.getBlacklistsAsList(app).map { it.phoneNumber })
        assertEquals(listOf(conversation), DataSource.getBlockedConversationsAsList(app).map { it.id })
    }
}
