/*
 * Opens HDMMSEnableDialogFragment in a minimal AppCompat host, ticks the privacy-policy view, taps
 * enable and checks that the "hd_mms_enabled" preference went from false to true and that the
 * fragment is gone. The main looper is idled after showing and again after the clicks, so the show
 * transaction and the dismissal are committed before the fragment is looked up.
 */
package xyz.fenvaria.messenger.shared.feature

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSEnableDialogFragment

/** HD MMS is turned on from its dialog once the privacy policy box is ticked. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class HDMMSEnableDialogTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A bare AppCompatActivity whose AppCompat theme is set before super.onCreate, so the window
     * is created with that theme and the dialog's AppCompat views can inflate.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun enablingWithThePolicyTickedSavesTheSetting() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        HDMMSEnableDialogFragment.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Looks the dialog up by the tag show() uses. The cast throws if something else is
        // registered under that tag.
        val dialog = host.supportFragmentManager.findFragmentByTag("HDMMSEnableDialogFragment") as HDMMSEnableDialogFragment
        val view = dialog.requireView()
        // Precondition: the preference starts off, so the later true can only come from the
        // clicks.
        assertFalse(Settings.getSharedPrefs(app).getBoolean("hd_mms_enabled", false))

        // The policy view is clicked before enable, because enabling is expected to work only once
        // the policy box is ticked.
        view.findViewById<View>(R.id.iv_hd_mms_privacy_policy).performClick()
        view.findViewById<View>(R.id.tv_hd_mms_enable).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Settings.getSharedPrefs(app).getBoolean("hd_mms_enabled", false))
        assertNull(host.supportFragmentManager.findFragmentByTag("HDMMSEnableDialogFragment"))
    }
}
