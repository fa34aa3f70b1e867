/*
 * Drives the contact settings screen as a user would. It opens ContactSimpleActivity for a newly
 * created conversation, edits the group-name preference through its dialog and presses back. It
 * then reads the conversation back from DataSource to check its title. Because the data source is
 * shared by every test in the run, it is emptied before and after.
 */
package xyz.fenvaria.messenger.activity

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.EditTextPreference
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
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.settings.ContactSettingsFragment
import xyz.fenvaria.messenger.shared.data.DataSource

/** The conversation menu's settings page: a name set there is stored once the page is left. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ContactSimpleActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Both annotations sit on one method, so the same call clears rows left by an earlier test and
     * leaves none behind for the next one.
     */
    @Before
    @After
    fun empty() = emptyDataSource(app)

    @Test
    fun nameIsStoredWhenThePageIsLeft() {
        val id = DataSource.createConversation("+15550100", app)
        val activity = Robolectric.buildActivity(ContactSimpleActivity::class.java,
            Intent(app, ContactSimpleActivity::class.java).putExtra(ContactSimpleActivity.EXTRA_CONVERSATION_ID, id))
            .setup().get()
        // The settings page is a framework fragment, not a support one, so it is found through
        // fragmentManager at the container id.
        val fragment = activity.fragmentManager.findFragmentById(R.id.settings_content) as ContactSettingsFragment

        val name = fragment.findPreference(app.getString(R.string.pref_contact_group_name)) as EditTextPreference
        // Clicking the preference opens its edit dialog. The text is then set on the dialog's own
        // field and confirmed with the positive button, the same route a user's typing and tap
        // would take.
        name.performClick(fragment.preferenceScreen)
        name.editText.setText("Family")
        (name.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Draining the main looper lets any work queued by the dialog's confirm run before the
        // page is left.
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()

        assertTrue(activity.isFinishing)
        // The title is read back from DataSource after back is pressed, not from the preference,
        // so the check covers what was actually stored.
        assertEquals("Family", DataSource.getConversation(app, id)!!.title)
    }
}
