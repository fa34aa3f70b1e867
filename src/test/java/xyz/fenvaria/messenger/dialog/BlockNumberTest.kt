/*
 * Drives the blacklist number-input dialog inside a bare AppCompat host, against a real DataSource
 * that holds two conversations. The dialog is shown through the host's fragment manager, and the
 * main looper is idled so that its view exists. OK is then clicked twice: first with no text, then
 * with a spaced number that matches one stored conversation. The listener's record and the blocked
 * and unarchived lists show which conversation moved.
 */
package xyz.fenvaria.messenger.dialog

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message

/** A number entered for the blacklist blocks its conversation; an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BlockNumberTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** DataSource's database outlives a test in this JVM: each test starts and ends with it empty. */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Minimal host for the dialog. The AppCompat theme is set before super.onCreate because
     * AppCompatActivity needs an AppCompat theme when it builds its window.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun enteredNumberBlocksItsConversationAndEmptyIsRefused() {
        // Two conversations with different numbers: only the first should end up blocked, and the
        // second shows that blocking does not sweep up every conversation.
        val blocked = DataSource.insertMessage(Message().apply {
            data = "You won a prize"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = 1_000
        }, "+16505550100", app)
        val other = DataSource.insertMessage(Message().apply {
            data = "Lunch?"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = 2_000
        }, "+16505550199", app)

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val added = ArrayList<String>()
        val dialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Contact)
        dialog.addListener { added.add(it) }
        dialog.show(host.supportFragmentManager, "input")
        // Idling runs the pending fragment transaction; requireView would throw before it has run.
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()

        // With the field empty, OK shows the enter_number toast and the listener receives nothing.
        view.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(app.getString(R.string.enter_number), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), added)

        // Spaces are typed on purpose: the listener receives "+16505550100", the stored form of
        // the first conversation's number, so the spaces are gone before the number is matched
        // against conversations.
        view.findViewById<EditText>(R.id.et_input).setText("+1 650 555 0100")
        view.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(listOf("+16505550100"), added)
        assertEquals(listOf(blocked), DataSource.getBlockedConversationsAsList(app).map { it.id })
        assertEquals(listOf(other), DataSource.getUnarchivedConversationsAsList(app).map { it.id })
    }
}
