/*
 * Checks how phone numbers become recipient chips and end up stored, on two screens that both use
 * RecipientEditTextView. Each test starts from an emptied data source and a
 * TelephonyStandInProvider registered for the sms, mms-sms, mms and contacts authorities, holding
 * two contacts. On SetReminderActivity two contacts are picked from its contact list and one
 * number is typed. On the scheduled-message editor, opened through
 * NavigationMessageListActionDelegate, two numbers are typed. Each test then enters text, sets a
 * future time through the screen's date-time dialog, saves, and reads back the recipient string,
 * joined with a comma and a space, from ReminderDao or DataSource.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.ex.chips.RecipientEditTextView
import com.loper7.date_time_picker.DateTimePicker
import host.TelephonyStandInProvider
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
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.NavigationMessageListActionDelegate
import xyz.fenvaria.messenger.dialog.ScheduledDialog
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao
import java.time.Duration

/** Each recipient picked or typed (a number and a comma) on the reminder screen, or typed in the scheduled-message editor, is one chip, and all are stored. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ReminderRecipientsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        emptyDataSource(app)
        // The semicolon-separated list registers one TelephonyStandInProvider for all four
        // authorities, so the contact inserts below go to it.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // Two contacts, so the picker below waits for exactly two rows.
        for ((name, number) in listOf("Ann Ruiz" to "5550101", "Ben Okafor" to "5550202")) {
            app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
                put(Phone.DISPLAY_NAME, name)
                put(Phone.NUMBER, number)
            })
        }
    }

    @After
    fun empty() = emptyDataSource(app)

    /**
     * Runs everything already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A keyboard's typing at the end of the field: the number, then a comma. */
    private fun type(field: RecipientEditTextView, number: String) {
        // Focus and a cursor at the end make the commit land after any chips already in the field.
        field.requestFocus()
        field.setSelection(field.length())
        // Typing goes through the field's own InputConnection, as a keyboard's would, rather than
        // through setText.
        val keyboard = field.onCreateInputConnection(EditorInfo())!!
        // The number and the comma are committed as two separate edits, and the comma after a
        // number is what the test expects to turn it into a chip.
        for (typed in listOf(number, ",")) {
            keyboard.commitText(typed, 1)
        }
        idle()
    }

    /** The picker from the contact button, and a tap on [name]'s row. */
    private fun pick(activity: SetReminderActivity, name: String) {
        activity.findViewById<View>(R.id.iv_set_reminder_select_contact).performClick()
        // Waits until both contacts are listed.
        settle { (activity.findViewById<RecyclerView>(R.id.rv_select_reminder_contact)?.adapter?.itemCount ?: 0) == 2 }
        val picker = activity.findViewById<RecyclerView>(R.id.rv_select_reminder_contact)
        // measure(0, 0) passes unspecified specs, and the fixed layout after it creates the rows'
        // view holders.
        picker.measure(0, 0)
        picker.layout(0, 0, 1080, 1920)
        // Rows are found by conversation title, without assuming any order.
        val position = (picker.adapter as ReminderContactAdapter).items.indexOfFirst { it.conversation.title == name }
        picker.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun twoPickedContactsAndATypedNumberAreSavedWithTheReminder() {
        val activity = Robolectric.buildActivity(SetReminderActivity::class.java).setup().get()
        val field = activity.findViewById<RecipientEditTextView>(R.id.et_set_reminder_contact)
        pick(activity, "Ann Ruiz")
        // Chips are compared by each entry's destination, in the order they were added.
        assertEquals(listOf("5550101"), field.recipients.map { it.entry.destination })
        pick(activity, "Ben Okafor")
        assertEquals(listOf("5550101", "5550202"), field.recipients.map { it.entry.destination })

        type(field, "5550456")
        assertEquals(listOf("5550101", "5550202", "5550456"), field.recipients.map { it.entry.destination })

        activity.findViewById<EditText>(R.id.et_set_reminder).setText("call them")
        activity.findViewById<View>(R.id.ll_set_reminder_date_container).performClick()
        // shown once the keyboard has had time to hide
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = activity.supportFragmentManager.findFragmentByTag("ReminderSelectTimeDialogFragment") as DialogFragment
        // One hour from now, so the save is not refused as a past time.
        dialog.requireView().findViewById<DateTimePicker>(R.id.dtp_reminder_select_time_picker)
            .setDefaultMillisecond(System.currentTimeMillis() + 3_600_000L)
        dialog.requireView().findViewById<View>(R.id.tv_reminder_select_time_save).performClick()
        activity.findViewById<View>(R.id.cv_set_reminder_save).performClick()
        // The save finishes the activity; settle waits for that before the table is read.
        settle { activity.isFinishing }
        // Recipients are joined with a comma and a space, in chip order.
        assertEquals("5550101, 5550202, 5550456", ReminderDao.getAllReminders(app).single().reminderReceiptNumber)
    }

    @Test
    fun twoTypedNumbersAreSavedWithTheScheduledMessage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Opens the scheduled-messages screen on a bare activity, and the
        // ScheduledMessagesFragment it shows is looked up below by its tag.
        NavigationMessageListActionDelegate(activity).conversationSchedule()
        settle { activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesFragment")?.view != null }
        // The fab opens the ScheduledMessagesEditFragment looked up next.
        activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesFragment")!!
            .requireView().findViewById<View>(R.id.fab).performClick()
        idle()
        val editor = activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesEditFragment")!!
        val field = editor.requireView().findViewById<RecipientEditTextView>(R.id.edit_text)
        // Each type call ends with a comma, so two calls make two chips.
        type(field, "5550101")
        type(field, "5550456")
        assertEquals(listOf("5550101", "5550456"), field.recipients.map { it.entry.destination })

        editor.requireView().findViewById<EditText>(R.id.et_text).setText("see you")
        editor.requireView().findViewById<View>(R.id.date).performClick()
        idle()
        val picker = editor.childFragmentManager.findFragmentByTag("ScheduledDialog") as ScheduledDialog
        // 86_400_000 ms is one day ahead of now.
        picker.requireView().findViewById<DateTimePicker>(R.id.timePicker).setDefaultMillisecond(System.currentTimeMillis() + 86_400_000L)
        picker.requireView().findViewById<View>(R.id.tvOk).performClick()
        // Nothing waits after ok, so the scheduled message is expected in DataSource right after
        // the click.
        editor.requireView().findViewById<View>(R.id.ok).performClick()
        assertEquals("5550101, 5550456", DataSource.getScheduledMessagesAsList(app).single().to)
    }
}
