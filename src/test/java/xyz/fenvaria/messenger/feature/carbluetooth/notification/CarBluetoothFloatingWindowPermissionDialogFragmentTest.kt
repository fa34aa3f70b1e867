/*
 * Shows the car Bluetooth overlay-permission prompt in a plain host activity. Showing it must set
 * is_shown_car_bluetooth_floating_window_permission_dialog. Its settings button must start
 * PermissionRequestAutoCloseActivity asking for "float_window" and then remove the prompt.
 * PermissionState is initialised with the app's permission slide and priority order before the
 * prompt is shown.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.notification

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import app.concurrent.AppContextHolder
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity
import com.welvelix.message.common.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissionguide.PermissionState
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.settings.ChatSettingsFragmentTest

/** The car Bluetooth prompt: its settings button asks for "appear on top" and closes the prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CarBluetoothFloatingWindowPermissionDialogFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun settingsButtonAsksForAppearOnTop() {
        AppContextHolder.setApplication(app)
        PermissionState.getInstance().init(PermissionHelper.PermissionSlide(app), PermissionHelper.priorityOrder)
        // ChatSettingsFragmentTest's Host is reused as an activity that can hold the dialog.
        val host = Robolectric.buildActivity(ChatSettingsFragmentTest.Host::class.java).setup().get()

        CarBluetoothFloatingWindowPermissionDialogFragment.show(host)
        shadowOf(Looper.getMainLooper()).idle()
        // show() commits the dialog under its class name as tag; the idle above lets that commit
        // run, and the cast fails if it has not.
        val dialog = host.supportFragmentManager.findFragmentByTag("CarBluetoothFloatingWindowPermissionDialogFragment")
                as CarBluetoothFloatingWindowPermissionDialogFragment
        assertEquals(true, app.getSharedPreferences("app_config", 0)
            .getBoolean("is_shown_car_bluetooth_floating_window_permission_dialog", false))

        dialog.requireView().findViewById<android.view.View>(R.id.tv_car_bluetooth_floating_window_permission_set).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The permission request is started from the host, so it is read from the host's shadow.
        val request = shadowOf(host).nextStartedActivity
        assertEquals(PermissionRequestAutoCloseActivity::class.java.name, request.component?.className)
        assertEquals("float_window", request.getStringExtra("aola:permission"))
        // After the click and an idle, the prompt has been dismissed and its tag no longer
        // resolves.
        assertNull(host.supportFragmentManager.findFragmentByTag("CarBluetoothFloatingWindowPermissionDialogFragment"))
    }
}
