/*
 * Robolectric tests for ReminderListActivity and its ReminderListItemAdapter, with reminders
 * inserted straight through ReminderDao. The database is emptied before and after each test, and
 * each test polls the main looper until the asynchronous list load fills the adapter. The avatar
 * tests rebind one laid-out holder to the other row to act out recycling. They check that the
 * contact photo and the default person icon never show from a stale bind.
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
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Reminder

/** The reminder list shows a stored reminder and opens SetReminderActivity to add another. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ReminderListActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Running both before and after keeps reminders from leaking into other test classes as well
     * as this one.
     */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Uses id 0L and an empty receipt number. The returned value is used later as the reminder id
     * passed in the intent extra.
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
        // An hour ahead, so the reminder is still due in the future.
        insertRentReminder(System.currentTimeMillis() + 3_600_000L)
        val activity = Robolectric.buildActivity(ReminderListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_reminder_list)
        // Polls every 20 ms for up to 10 s until the asynchronous load lands.
        val deadline = System.currentTimeMillis() + 10_000L
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, list.adapter?.itemCount)
        val add = activity.findViewById<View>(R.id.ll_set_reminder_btn_container)
        assertEquals(View.VISIBLE, add.visibility)

        add.performClick()
        assertEquals(
            ComponentName(app, SetReminderActivity::class.java),
            shadowOf(activity).nextStartedActivity.component
        )
    }

    @Test
    fun openedFromAReminderPushMarksItCompleteOnce() {
        // A minute in the past. The id is passed as EXTRA_REMINDER_ID, as if the screen were
        // opened from that reminder's push.
        val id = insertRentReminder(System.currentTimeMillis() - 60_000L)
        val intent = Intent(app, ReminderListActivity::class.java).putExtra(ReminderListActivity.EXTRA_REMINDER_ID, id)
        val activity = Robolectric.buildActivity(ReminderListActivity::class.java, intent).setup().get()
        var updates = 0
        // The observer is attached after setup, so only updates delivered later are counted. Null
        // values are not counted.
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
        assertEquals(1, updates)
        // single() throws unless exactly one reminder is stored, so this also checks that no copy
        // was inserted.
        assertEquals(true, ReminderDao.getAllReminders(app).single().isComplete)
    }

    /** A group reminder drawn on a row that last showed a contact's photo shows no photo. */
    @Test
    fun groupReminderOnARecycledPhotoRowHidesThePhoto() {
        // The comma-joined numbers make the other reminder a group reminder, one that also
        // includes Alice's number.
        val (list, adapter, photoRow) = showPhotoReminderBeside("+15550100,+15550101")
        val holder = list.findViewHolderForAdapterPosition(photoRow) as ReminderListItemAdapter.ReminderListItemViewHolder
        assertEquals(View.VISIBLE, holder.binding.civItemReminderAvatarImage.visibility)

        // With two rows at positions 0 and 1, 1 - photoRow is the other row; for example, photoRow
        // 0 gives 1. Binding the photo row's holder to it acts out recycling.
        adapter.onBindViewHolder(holder, 1 - photoRow)
        assertEquals(View.GONE, holder.binding.civItemReminderAvatarImage.visibility)
    }

    /** A contact's photo drawn on a row that last showed the default person icon hides that icon. */
    @Test
    fun photoReminderOnARecycledDefaultAvatarRowHidesThePersonIcon() {
        // +15550199 matches no stored contact, so its row shows the default person icon.
        val (list, adapter, photoRow) = showPhotoReminderBeside("+15550199")
        val holder = list.findViewHolderForAdapterPosition(1 - photoRow) as ReminderListItemAdapter.ReminderListItemViewHolder
        assertEquals(View.VISIBLE, holder.binding.ivItemReminderAvatarPerson.visibility)

        adapter.onBindViewHolder(holder, photoRow)
        assertEquals(View.VISIBLE, holder.binding.civItemReminderAvatarImage.visibility)
        assertEquals(View.GONE, holder.binding.ivItemReminderAvatarPerson.visibility)
    }

    /** Lists a reminder for Alice, whose contact has a photo, and one for [other]; returns the list, its adapter and Alice's row. */
    private fun showPhotoReminderBeside(other: String): Triple<RecyclerView, ReminderListItemAdapter, Int> {
        DataSource.insertContacts(app, listOf(Contact().apply {
            id = 7
            name = "Alice"
            phoneNumber = "+15550100"
            imageUri = "content://photos/7"
        }), null)
        DataSource.createConversation("+15550100", app)
        // One reminder goes to Alice's number and one to the other number, both due in an hour.
        for (number in listOf("+15550100", other)) {
            ReminderDao.insertReminder(app, Reminder(0L, messageId = -1L, reminderData = "", reminderDesc = "call",
                reminderTime = System.currentTimeMillis() + 3_600_000L, createTime = System.currentTimeMillis(),
                isComplete = false, reminderReceiptNumber = number))
        }
        val activity = Robolectric.buildActivity(ReminderListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_reminder_list)
        val deadline = System.currentTimeMillis() + 10_000L
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // EXACTLY specs give the list a real size, so both rows get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val adapter = activity.mReminderListItemAdapter!!
        // Alice's row is found by receipt number rather than assumed to be first. indexOfFirst
        // gives -1 if no row has her number.
        return Triple(list, adapter, adapter.items.indexOfFirst { it.reminder.reminderReceiptNumber == "+15550100" })
    }
}
