/*
 * Robolectric tests for AutoReplyMessageActivity, checked against the "driving" auto replies read
 * straight from DataSource and against Settings.autoReplyModeDriveMessageId. The activity is
 * expected to seed three drive-mode replies on first open. Replies are added through the
 * AutoReplyDialogFragment found under its tag, then selected or deleted through the activity's own
 * callbacks. The adapter holds more items than replies, so rows are matched by type and by reply
 * id rather than by raw count.
 */
package xyz.fenvaria.messenger.feature.autoreply.message

import xyz.fenvaria.messenger.StartCommand
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import app.dialog3.AutoReplyDialogFragment
import app.host.ApplicationHost
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings

/** The drive-mode auto-reply messages: a typed reply is kept, an empty one refused. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AutoReplyMessageActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun appHost() {
    }

    /**
     * This polls the main looper up to 300 times, 10 ms apart, about 3 s in all. It returns as
     * soon as the condition holds and does not fail on timeout; the assertion that follows does.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Reads the stored replies, not the screen, so it shows what was saved whatever the list is
     * showing.
     */
    private fun drivingReplies() = DataSource.getAutoRepliesAsListByType(app, "driving").map { it.response }

    private fun openAddDialog(activity: AutoReplyMessageActivity): AutoReplyDialogFragment {
        activity.onAddMessage()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no dialog was added under this tag.
        return activity.supportFragmentManager.findFragmentByTag("AddAutoReplyMessageDialogFragment") as AutoReplyDialogFragment
    }

    @Test
    fun typedReplyIsSavedAndSelectableWhileAnEmptyOneIsRefused() {
        val activity = Robolectric.buildActivity(AutoReplyMessageActivity::class.java).setup().get()
        // The screen seeds the three default drive-mode replies the first time.
        idleUntil { drivingReplies().size == 3 }
        assertEquals(3, drivingReplies().size)

        val empty = openAddDialog(activity)
        // Spaces alone count as empty. The toast input_not_empty appears, the dialog stays open
        // and nothing is stored, so the count stays 3.
        empty.binding!!.etAutoReplyMessageMsg.setText("   ")
        empty.binding!!.tvAutoReplyMessageConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.input_not_empty), ShadowToast.getTextOfLatestToast())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("AddAutoReplyMessageDialogFragment"))
        assertEquals(3, drivingReplies().size)
        // The refused dialog is dismissed so the next lookup by the same tag finds the new dialog
        // rather than this one.
        empty.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()

        val typed = openAddDialog(activity)
        // The surrounding spaces are trimmed before saving. Only "Driving, will call back" is
        // looked for below.
        typed.binding!!.etAutoReplyMessageMsg.setText("  Driving, will call back  ")
        typed.binding!!.tvAutoReplyMessageConfirm.performClick()
        idleUntil { drivingReplies().size == 4 }
        assertTrue(drivingReplies().contains("Driving, will call back"))

        // Choosing it makes it the reply sent in drive mode.
        val saved = DataSource.getAutoRepliesAsListByType(app, "driving").first { it.response == "Driving, will call back" }
        // Four replies give five adapter items, so one item is not a reply. The safe cast in the
        // search below skips it.
        idleUntil { (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_auto_reply_message).adapter!!.itemCount) == 5 }
        val adapter = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_auto_reply_message).adapter
            as com.welvelix.ui.adapter.AutoReplyMessageAdapter
        val position = (0 until adapter.itemCount).first {
            (adapter.items[it] as? com.welvelix.ui.adapter.AutoReplyMessageAdapter.AutoReplyItem)?.autoReply?.response == saved.response
        }
        // Selecting a row is expected to store that reply's id as the drive-mode message.
        activity.onSelectItem(adapter.items[position] as com.welvelix.ui.adapter.AutoReplyMessageAdapter.AutoReplyItem, position)
        assertEquals(saved.id, Settings.autoReplyModeDriveMessageId)
    }

    @Test
    fun deletingAReplyAboveTheChosenOneKeepsItChosen() {
        val activity = Robolectric.buildActivity(AutoReplyMessageActivity::class.java).setup().get()
        val adapter = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_auto_reply_message).adapter
            as com.welvelix.ui.adapter.AutoReplyMessageAdapter
        // messageCount counts reply rows only, unlike itemCount, so 3 here means the three seeded
        // replies.
        idleUntil { adapter.messageCount == 3 }
        val third = adapter.items[2] as com.welvelix.ui.adapter.AutoReplyMessageAdapter.AutoReplyItem
        // The reply at position 2 is chosen. Deleting position 0 moves it to position 1, so the
        // check compares ids rather than positions.
        activity.onSelectItem(third, 2)

        activity.onDeleteItem(adapter.items[0] as com.welvelix.ui.adapter.AutoReplyMessageAdapter.AutoReplyItem, 0)
        idleUntil { adapter.messageCount == 2 }

        assertEquals(third.autoReply.id, adapter.selectedItem?.autoReply?.id)
    }
}
