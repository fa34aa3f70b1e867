/*
 * Feeds an ACL_CONNECTED broadcast for a named device straight into
 * BluetoothMonitorBroadcastReceiver and captures the activity it starts.
 * CarBluetoothDetectorActivity is then built from that intent. Tapping add there must finish the
 * detector and leave the device stored in CarBluetoothDao under the name given to its shadow.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.notification

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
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
import org.robolectric.shadows.ShadowSettings
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.receiver.BluetoothMonitorBroadcastReceiver

/** An unknown device connecting opens the detector, whose "add" saves it as a car. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CarBluetoothDetectorActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun unknownDeviceConnectingOffersToAddItAsACar() {
        AppContextHolder.setApplication(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Bluetooth permissions are granted and overlay drawing is reported as allowed; this is
        // the state in which the receiver is expected to start the detector.
        ShadowSettings.setCanDrawOverlays(true)
        val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66")
        shadowOf(device).setName("Car kit")

        // onReceive is called directly, so no broadcast registration or delivery is involved.
        BluetoothMonitorBroadcastReceiver().onReceive(app, Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept from inside the
        // condition; a second read would give the next one or null.
        settle { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals("com.welvelix.carbluetooth.action.CAR_BLUETOOTH_DETECTOR", opened!!.action)

        // The captured intent carries the device extras into the detector.
        val detector = Robolectric.buildActivity(CarBluetoothDetectorActivity::class.java, opened).setup().get()
        detector.findViewById<View>(R.id.tv_car_bluetooth_detector_add).performClick()
        settle { detector.isFinishing }
        assertTrue(detector.isFinishing)
        // The stored name comes from the device's shadow name.
        assertEquals("Car kit", CarBluetoothDao.getCarBluetoothByAddress(app, "00:11:22:33:44:66")!!.name)
    }
}
