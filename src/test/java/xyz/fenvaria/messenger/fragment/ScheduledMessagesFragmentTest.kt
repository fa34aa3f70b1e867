/*
 * Robolectric tests for ScheduledMessagesFragment, opened through
 * NavigationMessageListActionDelegate.conversationSchedule. The first test takes one message
 * through the editor, the date picker, the list, the edit sheet and the delete confirmation,
 * checking DataSource after each step. The second types part of a contact's name into the
 * recipient field and picks the suggestion. Each fragment is found by tag in the manager of
 * whatever opened it, so every lookup follows an idle that commits its transaction. listed polls
 * the asynchronously loaded list up to an exact size before rows are read or clicked.
 */
package xyz.fenvaria.messenger.fragment

import android.app.Application
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.NavigationMessageListActionDelegate
import xyz.fenvaria.messenger.dialog.ScheduledDialog
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.bottom_sheet.EditScheduledMessageFragment
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource

/** The scheduled messages page: one made in the editor is stored and listed, then edited and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ScheduledMessagesFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Emptied before and after each test so that single() and getScheduledMessageCount see only
     * this test's message.
     */
    @Before
    @After
    fun emptyDatabase() = emptyDataSource(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list loads on a thread and lands on the main looper. */
    private fun listed(page: ScheduledMessagesFragment, size: Int): RecyclerView {
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        // Up to 200 polls 10 ms apart. Once the count matches, the list is laid out at 1080x1920
        // so getChildAt and the view holder lookups find rows; otherwise an AssertionError ends
        // the test.
        repeat(200) {
            idle()
            if (list.adapter?.itemCount == size) return list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            Thread.sleep(10)
        }
        throw AssertionError("list not loaded")
    }

    @Test
    fun aMessageMadeInTheEditorIsStoredListedEditedAndDeleted() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Adds the page to the activity's fragment manager under the tag looked up below, and the
        // idle commits it.
        NavigationMessageListActionDelegate(activity).conversationSchedule()
        idle()
        val page = activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesFragment") as ScheduledMessagesFragment
        listed(page, 0)

        page.requireView().findViewById<View>(R.id.fab).performClick()
        idle()
        val editor = activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesEditFragment")!!.requireView()
        // submitItem adds a chip named Ann with number 5550100. The stored message's to field is
        // checked against that number.
        editor.findViewById<RecipientEditTextView>(R.id.edit_text).submitItem("Ann", "5550100")
        editor.findViewById<EditText>(R.id.et_text).setText("see you")
        editor.findViewById<View>(R.id.date).performClick()
        idle()
        // The date dialog sits in the editor's child manager, not in the activity's.
        val picker = activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesEditFragment")!!
            .childFragmentManager.findFragmentByTag("ScheduledDialog") as ScheduledDialog
        // One day ahead (86,400,000 ms) keeps the picked time in the future.
        val time = System.currentTimeMillis() + 86_400_000L
        picker.requireView().findViewById<DateTimePicker>(R.id.timePicker).setDefaultMillisecond(time)
        picker.requireView().findViewById<View>(R.id.tvOk).performClick()
        // OK on the picker comes before OK on the editor, so the stored timestamp is the picked
        // one, as checked below.
        editor.findViewById<View>(R.id.ok).performClick()
        idle()

        val stored = DataSource.getScheduledMessagesAsList(app).single()
        assertEquals("5550100", stored.to)
        assertEquals("see you", stored.data)
        // Compared in whole minutes. For example, 90,061,000 ms and 90,119,000 ms both give 1501,
        // so a difference in seconds within the same minute does not fail the check.
        assertEquals(time / 60_000, stored.timestamp / 60_000)
        val row = listed(page, 1).getChildAt(0)
        assertEquals("see you", row.findViewById<android.widget.TextView>(R.id.message).text.toString())

        // Tapping the row opens EditScheduledMessageFragment in the page's child manager. The
        // store is read right after save with no idle in between, so the update must be written
        // synchronously.
        row.performClick()
        idle()
        val sheet = page.childFragmentManager.findFragmentByTag("EditScheduledMessageFragment") as EditScheduledMessageFragment
        sheet.requireView().findViewById<EditText>(R.id.message).setText("see you later")
        sheet.requireView().findViewById<View>(R.id.save).performClick()
        assertEquals("see you later", DataSource.getScheduledMessagesAsList(app).single().data)

        // A long press asks for confirmation in an AlertDialog. Its positive button deletes the
        // message, and listed(page, 0) then waits for the list to empty.
        listed(page, 1).getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(0, DataSource.getScheduledMessageCount(app))
        listed(page, 0)
    }

    /** Part of a contact's name suggests it; the picked chip sends to its number under its name (the drop-down needs a shown window with focus: native graphics and windowFocusChanged). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aContactSuggestedForPartOfItsNameIsTheStoredMessagesNumberAndTitle() {
        // Registers the test's content provider for the sms, mms-sms, mms and contacts
        // authorities, so the Phone row inserted next is there for the recipient field's
        // suggestions.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Wendy Park")
            put(Phone.NUMBER, "+1 555-0123")
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().windowFocusChanged(true).get()
        NavigationMessageListActionDelegate(activity).conversationSchedule()
        // The page's view must exist before its fab can be clicked, so the test settles on that
        // condition.
        settle { activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesFragment")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesFragment")!!
            .requireView().findViewById<View>(R.id.fab).performClick()
        idle()
        val editor = activity.supportFragmentManager.findFragmentByTag("ScheduledMessagesEditFragment")!!
        val field = editor.requireView().findViewById<RecipientEditTextView>(R.id.edit_text)
        field.requestFocus()
        // The text is committed through the field's InputConnection, the path a keyboard uses.
        // "Wend" is the start of "Wendy Park".
        field.onCreateInputConnection(EditorInfo())!!.commitText("Wend", 1)
        settle { ShadowListPopupWindow.getLatestListPopupWindow()?.isShowing == true }
        val suggestions = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // Picking row 0 of the shown popup turns the suggestion into a chip whose entry keeps the
        // contact's display name.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0)
        assertEquals(listOf("Wendy Park"), field.recipients.map { it.entry.displayName })

        editor.requireView().findViewById<EditText>(R.id.et_text).setText("see you")
        editor.requireView().findViewById<View>(R.id.date).performClick()
        idle()
        val picker = editor.childFragmentManager.findFragmentByTag("ScheduledDialog") as ScheduledDialog
        picker.requireView().findViewById<DateTimePicker>(R.id.timePicker).setDefaultMillisecond(System.currentTimeMillis() + 86_400_000L)
        picker.requireView().findViewById<View>(R.id.tvOk).performClick()
        editor.requireView().findViewById<View>(R.id.ok).performClick()
        val stored = DataSource.getScheduledMessagesAsList(app).single()
        // The number is stored exactly as inserted, with its spaces and dash kept, and the
        // contact's name becomes the title.
        assertEquals("+1 555-0123" to "Wendy Park", stored.to to stored.title)
    }
}
