/*
 * Builds the developer Pro settings screen, clicks the toggle of the ThinkList row with id 1 in
 * tlv_online, lets the main looper run, and reads enable_pro_status from the app_config
 * preferences. The read defaults to false, so the assertion passes only if the click stored true.
 */
package com.welvelix.ui.activity.developer

import android.content.Context
import android.os.Looper
import app.concurrent.AppContextHolder
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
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
import java.time.Duration

/** Pro settings (from the developer console): its "Enable Pro Status" switch stores what it is set to. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class DeveloperProSettingActivityTest {

    @Test
    fun proStatusSwitchStoresItsValue() {
        // Set before the activity is built on the next line, so anything its creation reads
        // through AppContextHolder sees this application.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        // setup() runs the activity through create, start, resume and visible, so its list and
        // rows exist when they are looked up.
        val page = Robolectric.buildActivity(DeveloperProSettingActivity::class.java).setup().get()
        (page.findViewById<ThinkList>(R.id.tlv_online).adapter.getItemById(1) as ThinkListItemViewToggle)
            .toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the switch's animation
        assertTrue(page.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("enable_pro_status", false))
    }
}
