package xyz.fenvaria.messenger.fragment.settings

import android.app.Activity
import android.app.Application
import android.preference.SwitchPreference
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.TestApplication
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource

/** A conversation's own settings page: muting it there is written to its row by saveSettings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ContactSettingsFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun empty() = emptyDataSource(app)

    @Test
    fun muteIsSavedToTheConversation() {
        val id = DataSource.createConversation("+15550100", app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val fragment = ContactSettingsFragment.newInstance(id)
        host.fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val mute = fragment.findPreference(app.getString(R.string.pref_contact_mute)) as SwitchPreference
        assertFalse(mute.isChecked)
        mute.performClick(fragment.preferenceScreen)
        fragment.saveSettings()

        assertTrue(DataSource.getConversation(app, id)!!.mute)
    }
}
