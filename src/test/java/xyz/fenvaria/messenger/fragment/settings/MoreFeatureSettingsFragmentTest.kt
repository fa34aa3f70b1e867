/*
 * Tests that a choice made in the swipe-actions dialog is saved. Default preferences are cleared
 * first. The fragment is attached to a small AppCompat activity through the framework fragment
 * manager, and pending work is run so the preference screen exists. A click on the swipe
 * preference opens an AlertDialog; the left-to-right spinner is set to index 3 and the positive
 * button is pressed. The saved value must equal the entry at the same index of the swipe values
 * array.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.shared.data.Settings

/** The swipe actions picked in the dialog of the more-features page are kept in Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MoreFeatureSettingsFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A host activity that sets an AppCompat theme before super.onCreate, which AppCompatActivity
     * requires.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun swipeActionsAreSaved() {
        // Clears earlier values so a value left by another test cannot satisfy the assertion;
        // commit applies the change synchronously.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = MoreFeatureSettingsFragment()
        // The framework fragment manager is used here, so executePendingTransactions runs the
        // commit at once and builds the preference screen.
        host.fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        host.fragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        // Clicking the preference through the screen opens its dialog, which ShadowDialog then
        // returns as the latest one.
        fragment.findPreference(app.getString(R.string.pref_swipe_choices)).performClick(fragment.preferenceScreen)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 3 selects the fourth entry of the left-to-right spinner.
        dialog.findViewById<Spinner>(R.id.left_to_right)!!.setSelection(3)
        // The positive button is what saves the selection.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The expected value is taken at the same index 3, which assumes the spinner entries and
        // this values array share one order.
        val reps = app.resources.getStringArray(R.array.swipe_actions_values)
        assertEquals(reps[3], Settings.leftToRightSwipe.rep)
    }
}
