/*
 * Drives the developer misc-info screen. Each pick taps a ThinkList row in tlv_infos, finds the
 * list dialog that row opened by its fragment tag, clicks one of its rows and lets the handlers
 * run. The results are then read back from the app_config preferences. Launch Count is checked
 * both in storage and in the row's shown value. Install Time is checked only against a lower
 * bound, since its stored value comes from the clock.
 */
package com.welvelix.ui.activity.developer

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.concurrent.AppContextHolder
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** Misc infos (from the developer console): its Launch Count and Install Time rows' dialogs change the stored values. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MiscInfoDebugActivityTest {

    // The screen extends StatusBarActivity raw, which hides findViewById's type parameter from Kotlin.
    private val MiscInfoDebugActivity.infos get() = (this as Activity).findViewById<ThinkList>(R.id.tlv_infos)

    /** Taps row [id], then picks row [row] of the list dialog [tag] it shows. */
    private fun MiscInfoDebugActivity.pick(id: Int, tag: String, row: Int) {
        // The id is the ThinkList item id, not a list position.
        infos.adapter.getItemById(id).performClick()
        // Idling commits the dialog fragment's transaction; without it findFragmentByTag returns
        // null and the cast below fails.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        val list = dialog.findViewById<ListView>(R.id.lv_list)!!
        // performItemClick needs a view, and a fresh one from the adapter is enough because the
        // listener gets the position and id, both equal to row here.
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launchCountAndInstallTimeDialogsChangeTheStoredValues() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(MiscInfoDebugActivity::class.java).setup().get()
        val prefs = page.getSharedPreferences("app_config", Context.MODE_PRIVATE)

        page.pick(1, "LaunchCountDialogFragment", 1) // Increase
        // From the default of 0, one Increase leaves launch_times at 1.
        assertEquals(1, prefs.getInt("launch_times", 0))
        // The row's shown value must follow the stored one, so the screen refreshes the row after
        // the dialog acts.
        val launchRow = page.infos.adapter.getItemById(1) as ThinkListItemViewOperation
        assertEquals("1", launchRow.valueTextView.text.toString())

        // Taken before the click, so any time the dialog stores from the clock is at least this
        // value; an exact value can't be asserted.
        val before = System.currentTimeMillis()
        page.pick(11, "InstallTimeDialogFragment", 1) // Set to Current
        assertTrue(prefs.getLong("install_time", 0) >= before)
    }
}
