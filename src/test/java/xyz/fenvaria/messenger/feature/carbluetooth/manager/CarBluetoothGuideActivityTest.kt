/*
 * Opens the drive-mode guide and checks that showing it sets is_shown_car_bluetooth_guide_page. It
 * also checks that the start button launches CarBluetoothManagerActivity with
 * scan_car_bluetooth_directly set to true and then finishes the guide.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.content.Context
import android.view.View
import app.concurrent.AppContextHolder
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

/** The drive-mode guide is marked seen and its start button opens the manager scanning straight away. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CarBluetoothGuideActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun startOpensTheManagerToScan() {
        // Set before the activity is built, so anything that reads AppContextHolder during setup
        // gets this Application.
        AppContextHolder.setApplication(app)
        val guide = Robolectric.buildActivity(CarBluetoothGuideActivity::class.java).setup().get()
        assertTrue(app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("is_shown_car_bluetooth_guide_page", false))

        guide.findViewById<View>(R.id.tv_car_bluetooth_guide_start_btn).performClick()
        // nextStartedActivity removes and returns the oldest intent recorded for the guide, which
        // must be the manager.
        val opened = shadowOf(guide).nextStartedActivity
        assertEquals(CarBluetoothManagerActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("scan_car_bluetooth_directly", false))
        assertTrue(guide.isFinishing)
    }
}
