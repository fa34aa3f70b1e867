/*
 * Before each test, grants the Bluetooth permissions and stores one car device through
 * CarBluetoothDao. Each test then calls BluetoothMonitorBroadcastReceiver.onReceive directly with
 * ACL connect or disconnect intents that carry that device. The effect on the temporary drive-mode
 * setting shows up asynchronously, so every check first polls through waitFor. One test shows that
 * a connect turns drive mode on when auto-activation is on and a disconnect turns it off. The
 * other shows that with auto-activation off, a connect leaves the setting false even when it
 * started true.
 */
package xyz.fenvaria.messenger.shared.receiver

import xyz.fenvaria.messenger.StartCommand
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao

/** A car device connecting or disconnecting switches drive mode. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BluetoothMonitorBroadcastReceiverTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val carAddress = "00:11:22:33:44:55"

    @Before
    fun savedCarWithPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CarBluetoothDao.insertCarBluetooth(app, "My car", carAddress)
    }

    private fun aclBroadcast(action: String, address: String) {
        // getRemoteDevice builds a device object for the address, so the intent's EXTRA_DEVICE
        // carries the same address as the saved car.
        val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        BluetoothMonitorBroadcastReceiver().onReceive(app, Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
    }

    /**
     * Returns without error after 300 rounds of 10 ms, about 3 s. The assertion after each call is
     * what fails if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun savedCarConnectingStartsDriveModeWhenAutoActiveIsOnAndDisconnectingStopsIt() {
        Settings.setValue(app, "auto_active_driving_mode_enabled", true)

        aclBroadcast(BluetoothDevice.ACTION_ACL_CONNECTED, carAddress)
        waitFor { Settings.isTempDrivingModeEnabled() }
        assertTrue(Settings.isTempDrivingModeEnabled())

        aclBroadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED, carAddress)
        waitFor { !Settings.isTempDrivingModeEnabled() }
        assertEquals(false, Settings.isTempDrivingModeEnabled())
    }

    @Test
    fun savedCarConnectingLeavesDriveModeOffWhenAutoActiveIsOff() {
        Settings.setValue(app, "auto_active_driving_mode_enabled", false)
        // Starting from true means the final false shows the connect turned drive mode off, not
        // that it was simply never set.
        Settings.setValue(app, "temp_driving_mode_enabled", true)

        aclBroadcast(BluetoothDevice.ACTION_ACL_CONNECTED, carAddress)
        waitFor { !Settings.isTempDrivingModeEnabled() }
        assertEquals(false, Settings.isTempDrivingModeEnabled())
    }
}
