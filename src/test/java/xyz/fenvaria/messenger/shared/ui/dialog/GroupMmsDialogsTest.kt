/*
 * Shows the group MMS dialogs in a minimal AppCompat host, drives them by clicking their views and
 * reads the results from shared preferences. The upgrade dialog records that it was shown, and its
 * add button opens the phone-number add dialog. Confirming a padded number there stores it trimmed
 * and leaves no fragments behind. The edit dialog shows the edit title, prefills the stored number
 * and replaces it on confirm. After each test the shown flag and the stored number are cleared, so
 * later tests start fresh.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings

/** Group MMS: the upgrade dialog leads to adding the user's own number; the edit dialog changes it. Nothing in the first commit shows either. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class GroupMmsDialogsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The theme is set before super.onCreate, so the window is created with it and the dialogs'
     * AppCompat views can inflate.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun forget() {
        Settings.getSharedPrefs(app).edit().remove("shown_group_mms_upgrade_dialog").commit()
        // The cast selects the String overload of setValue for the null.
        Settings.setValue(app, "user_set_phone_number", null as String?)
    }

    /**
     * Idles the main looper so pending fragment transactions and click handlers finish before the
     * next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun storedNumber() = Settings.getSharedPrefs(app).getString("user_set_phone_number", null)

    @Test
    fun upgradeDialogAddsTheUsersNumber() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        GroupMMSUpgradeDialogFragment.show(host.supportFragmentManager)
        idle()
        // The flag is already set once the dialog is shown, before any button is pressed.
        assertTrue(Settings.getSharedPrefs(app).getBoolean("shown_group_mms_upgrade_dialog", false))
        host.supportFragmentManager.findFragmentByTag("GroupMMSUpgradeDialogFragment")!!.requireView()
            .findViewById<View>(R.id.tv_group_mms_upgrade_add).performClick()
        idle()

        val add = host.supportFragmentManager.findFragmentByTag("GroupPhoneNumberAddDialogFragment") as GroupPhoneNumberAddDialogFragment
        // The surrounding spaces check trimming: " +15550142 " must be stored as "+15550142".
        add.requireView().findViewById<EditText>(R.id.et_group_phone_number_add).setText(" +15550142 ")
        add.requireView().findViewById<View>(R.id.tv_group_phone_number_add_confirm).performClick()
        idle()

        assertEquals("+15550142", storedNumber())
        // Both dialogs must be gone after confirming.
        assertEquals(emptyList<Any>(), host.supportFragmentManager.fragments)
    }

    @Test
    fun editDialogShowsAndReplacesTheStoredNumber() {
        Settings.setValue(app, "user_set_phone_number", "+15550142")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        GroupPhoneNumberEditCompatDialogFragment.show(host.supportFragmentManager)
        idle()
        // single: the edit dialog must be the host's only fragment.
        val view = host.supportFragmentManager.fragments.single().requireView()
        assertEquals(app.getString(R.string.edit), view.findViewById<TextView>(R.id.tv_group_phone_number_title).text.toString())
        val entry = view.findViewById<EditText>(R.id.et_group_phone_number_add)
        assertEquals("+15550142", entry.text.toString())

        entry.setText("+15550199")
        view.findViewById<View>(R.id.tv_group_phone_number_add_confirm).performClick()
        idle()
        assertEquals("+15550199", storedNumber())
    }
}
