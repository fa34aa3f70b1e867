/*
 * Exercises PasscodeLockActivity's two modes through its dial pad. With no passcode stored, it
 * asks for one twice and saves it only if both entries match. With a passcode stored, it verifies
 * entries, counts failures in app_config, and stops taking keys after the fifth wrong try. Each
 * test starts from cleared default preferences and an app_config holding only a recovery email,
 * with Settings reloaded. Four digits are pressed per try and the ok key is never pressed, so each
 * fourth digit submits the entry.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.StartCommand
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import app.concurrent.AppContextHolder
import app.host.ApplicationHost
import com.welvelix.common.ui.view.dialpad.DialPadView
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
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

/** The private box's passcode: set twice alike, then a wrong one refused and the right one let in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PasscodeLockActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun noPasscodeYet() {
        AppContextHolder.setApplication(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        // A recovery email is on file, so setting the passcode needs no trip to the security screen.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().clear()
            .putString("save_safety_email", "owner@example.com").commit()
        // forceUpdate runs after the preferences change, so Settings reflects the cleared state
        // before any activity reads it.
        Settings.forceUpdate(app)
    }

    /** Presses keys on the screen's dial pad: digits, or "ok"; a key that takes no touch is passed over. */
    private fun press(activity: Activity, vararg keys: String) {
        val pad = activity.findViewById<DialPadView>(R.id.dialpad)
        for (key in keys) {
            // The ok key has code 100, and every other key's code is its own digit, so "7" finds
            // the cell with code 7.
            val code = if (key == "ok") 100 else key.toInt()
            val cell = pad.cells.first { it.code == code }
            // A locked pad marks its cells not clickable. Skipping those cells keeps the helper
            // from pressing keys a user could not, which the lock-out test relies on.
            if (cell.isClickable) cell.performClick()
            // The looper is drained after each key, so the screen's response to one digit is in
            // place before the next.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun passcodeIsSetByTypingItTwiceThenAWrongOneIsRefused() {
        val setup = Robolectric.buildActivity(PasscodeLockActivity::class.java).setup().get()
        press(setup, "1", "3", "5", "7")
        press(setup, "1", "3", "5", "7")
        // Two matching entries finish the screen with RESULT_OK and store the four digits as the
        // passcode.
        assertTrue(setup.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)
        assertEquals("1357", Settings.getPrivateConversationsPasscode())

        // With a passcode stored the screen opens to verify it.
        val verify = Robolectric.buildActivity(PasscodeLockActivity::class.java).setup().get()
        press(verify, "2", "4", "6", "8")
        // A wrong entry keeps the screen open, shows the wrong-pin tip and raises
        // unlock_fail_count from 0 to 1.
        assertFalse(verify.isFinishing)
        val tip = verify.findViewById<TextView>(R.id.tv_error_tip)
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals(app.getString(R.string.wrong_pin), tip.text.toString())
        assertEquals(1, app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getInt("unlock_fail_count", 0))

        // After one failure, the same screen still accepts the right passcode.
        press(verify, "1", "3", "5", "7")
        assertTrue(verify.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
    }

    @Test
    fun twoDifferentEntriesWhileSettingSaveNothing() {
        val setup = Robolectric.buildActivity(PasscodeLockActivity::class.java).setup().get()
        press(setup, "1", "1", "1", "1")
        press(setup, "2", "2", "2", "2")
        // Mismatched entries return the screen to its first-entry header and store nothing, so the
        // passcode stays null.
        assertFalse(setup.isFinishing)
        assertEquals(app.getString(R.string.lockpassword_enter_pin_first_time),
            setup.findViewById<TextView>(R.id.tv_header).text.toString())
        assertEquals(null, Settings.getPrivateConversationsPasscode())
    }

    @Test
    fun fifthWrongPasscodeLocksTheDialPad() {
        // The passcode is written directly under its preference key, so the screen opens in verify
        // mode without the setup steps.
        Settings.setValue(app, app.getString(R.string.pref_secure_private_conversations), "1357")
        val verify = Robolectric.buildActivity(PasscodeLockActivity::class.java).setup().get()
        // Five entries of 0000, all wrong. After the fifth, the digit cells stop taking clicks.
        repeat(5) { press(verify, "0", "0", "0", "0") }
        val pad = verify.findViewById<DialPadView>(R.id.dialpad)
        // The cell with code 1 is checked as a sample digit key.
        assertFalse(pad.cells.first { it.code == 1 }.isClickable)
        // A right passcode typed now is not taken.
        press(verify, "1", "3", "5", "7")
        assertFalse(verify.isFinishing)
    }
}
