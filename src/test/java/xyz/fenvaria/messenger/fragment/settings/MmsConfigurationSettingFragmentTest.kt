/*
 * Checks that the MMS configuration page writes its choices into MmsSettings and shows them again
 * when reopened. Before each test the default shared preferences are cleared and Settings is
 * forced to reload. The page is then hosted as a fresh MmsConfigurationSettingFragment in the Host
 * activity from ChatSettingsFragmentTest, and rows are reached through the tl_mms_configuration
 * list by item id. Clicks can leave posted work behind, so the main looper is idled before any
 * stored value is read.
 */
package xyz.fenvaria.messenger.fragment.settings

import xyz.fenvaria.messenger.StartCommand
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.MmsSettings
import xyz.fenvaria.messenger.shared.data.Settings

/** The MMS settings page: the picked size limit and the group MMS switch reach MmsSettings. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MmsConfigurationSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun freshSettings() {
        // commit rather than apply makes the clear take effect before forceUpdate reloads
        // Settings, so each test starts from the defaults.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Settings.forceUpdate(app)
    }

    private fun openPage(): MmsConfigurationSettingFragment {
        // Each call builds a new host and a new fragment, so reopening after a change shows what
        // was stored rather than the old fragment's view state.
        val host = Robolectric.buildActivity(ChatSettingsFragmentTest.Host::class.java).setup().get()
        val fragment = MmsConfigurationSettingFragment()
        // commitNow attaches the fragment at once, so requireView works as soon as openPage
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun row(fragment: MmsConfigurationSettingFragment, id: Int) =
        fragment.requireView().findViewById<ThinkList>(R.id.tl_mms_configuration).adapter.getItemById(id)

    @Test
    fun pickedImageSizeBecomesTheMmsLimit() {
        val page = openPage()
        row(page, MmsConfigurationSettingFragment.ITEM_ID_MAX_IMAGE_SIZE).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 4 is the fifth choice in the list. The asserts below expect it to give 921600 and
        // the comment key 1_mb.
        shadowOf(dialog).clickOnItem(4)
        // The choice is only applied by the positive button. The idle then runs any work that
        // click posted before MmsSettings is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(921600L, MmsSettings.maxImageSize)
        assertEquals("1_mb", row(openPage(), MmsConfigurationSettingFragment.ITEM_ID_MAX_IMAGE_SIZE).comment.toString())
    }

    @Test
    fun groupMmsSwitchIsKept() {
        val page = openPage()
        val toggle = row(page, MmsConfigurationSettingFragment.ITEM_ID_USE_GROUP_MMS) as ThinkListItemViewToggle
        // With cleared preferences, group MMS starts switched on.
        assertEquals(true, toggle.toggleButtonStatus)
        toggle.toggleButton.performClick()
        // Advances two seconds of main looper time, so delayed work posted by the toggle has run
        // before the value is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        assertEquals(false, MmsSettings.groupMMS)
        assertEquals(false, (row(openPage(), MmsConfigurationSettingFragment.ITEM_ID_USE_GROUP_MMS) as ThinkListItemViewToggle).toggleButtonStatus)
    }

    @Test
    fun pickedImageSizeIsSentToTheAccountAsTheMmsSize() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("account_id", "42").commit()
        val page = openPage()
        row(page, MmsConfigurationSettingFragment.ITEM_ID_MAX_IMAGE_SIZE).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(4)
        // Clearing the log just before the positive click leaves only the messages that this click
        // produces.
        ShadowLog.clear()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With an account id stored but no account server, ApiUtils logs exactly one line naming
        // the key and value it would send.
        assertEquals(listOf("no account server to send mms_size=1_mb to"), ShadowLog.getLogsForTag("ApiUtils").map { it.msg })
    }
}
