/*
 * Robolectric tests for a single conversation's settings page, a framework preference fragment
 * hosted in a plain Activity through its fragmentManager. Each test creates a conversation and
 * opens the page for its id. It clicks a preference, calls saveSettings directly and then reads
 * the conversation back from DataSource. The data source is emptied before and after every test.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.Activity
import android.app.Application
import android.preference.SwitchPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.ColorUtils

/** A conversation's own settings page: what is changed there is written to its row by saveSettings. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ContactSettingsFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun empty() = emptyDataSource(app)

    private fun open(id: Long): ContactSettingsFragment {
        // A plain Activity is enough, because the fragment goes through the framework
        // fragmentManager rather than the support one.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val fragment = ContactSettingsFragment.newInstance(id)
        host.fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun muteIsSavedToTheConversation() {
        val id = DataSource.createConversation("+15550100", app)
        val fragment = open(id)

        val mute = fragment.findPreference(app.getString(R.string.pref_contact_mute)) as SwitchPreference
        assertFalse(mute.isChecked)
        // Clicking through the preference screen flips the switch as a tap would.
        mute.performClick(fragment.preferenceScreen)
        // The change reaches the database only when saveSettings is called; the test calls it
        // directly.
        fragment.saveSettings()

        assertTrue(DataSource.getConversation(app, id)!!.mute)
    }

    /** A picked primary colour brings its set's dark and accent colours along. */
    @Test
    fun pickedColorSetIsSavedToTheConversation() {
        val id = DataSource.createConversation("+15550100", app)
        val fragment = open(id)

        fragment.findPreference(app.getString(R.string.pref_contact_primary_color)).performClick(fragment.preferenceScreen)
        // Picks the third colour set in the dialog. The assertion below compares it with
        // ColorUtils.getColors(app)[2], so the dialog must list the sets in the same order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        fragment.saveSettings()

        val picked = ColorUtils.getColors(app)[2]
        val colors = DataSource.getConversation(app, id)!!.colors
        // All three colours must match, not only the primary one.
        assertEquals(listOf(picked.color, picked.colorDark, picked.colorAccent), listOf(colors.color, colors.colorDark, colors.colorAccent))
    }
}
