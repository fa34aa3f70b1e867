/*
 * Robolectric tests for CarBluetoothManagerActivity on a shadow Bluetooth adapter. The first test
 * saves a car through the scan dialog; the second opens the screen with Bluetooth off. Because
 * BluetoothController holds the adapter in a static field, each test clears that field before
 * setting up the shadow adapter. Saved cars are checked in CarBluetoothDao and in the manager's
 * list.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao

/** The car Bluetooth manager: a paired device picked in the scan dialog is saved and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CarBluetoothManagerActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * measure(0, 0) passes UNSPECIFIED specs; layout at 1080x1920 then makes the RecyclerView
     * create holders. Without it, findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun firstRow(list: RecyclerView): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun pairedDevicePickedAsCarIsSavedAndListed() {
        // Saved cars are removed first so the address list compared at the end contains only this
        // test's car.
        CarBluetoothDao.getCarBluetoothList(app).forEach { CarBluetoothDao.deleteCarBluetooth(app, it.id) }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // BluetoothController keeps the adapter it found first, which may be an earlier test's.
        ReflectionHelpers.setStaticField(BluetoothController::class.java, "mBluetoothAdapter", null)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val car = adapter.getRemoteDevice("00:11:22:33:44:66")
        shadowOf(car).setName("Family car")
        // BluetoothClass is built through its hidden int constructor so the device reports
        // AUDIO_VIDEO_CAR_AUDIO.
        shadowOf(car).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java,
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO)))
        // The car is the only bonded device, so it is the first row the scan dialog lists.
        shadowOf(adapter).setBondedDevices(setOf(car))

        val manager = Robolectric.buildActivity(CarBluetoothManagerActivity::class.java).setup().get()
        manager.findViewById<View>(R.id.ll_car_bluetooth_manager_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = manager.supportFragmentManager.findFragmentByTag("CarBluetoothScanDialogFragment") as DialogFragment
        firstRow(scan.requireView().findViewById(R.id.rv_car_bluetooth_devices)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add screen is a fragment nested in the scan dialog's child manager, not the
        // activity's.
        scan.childFragmentManager.findFragmentByTag("CarBluetoothAddFragment")!!
            .requireView().findViewById<View>(R.id.tv_car_bluetooth_add).performClick()
        val list = manager.findViewById<RecyclerView>(R.id.rv_car_bluetooth_manager_list)
        // Polls for up to about 3 s, 300 rounds of 10 ms, until the list has an item.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(10)
        }

        assertEquals(listOf("00:11:22:33:44:66"), CarBluetoothDao.getCarBluetoothList(app).map { it.address })
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("Family car", firstRow(list).findViewById<TextView>(R.id.tv_car_bluetooth_item_name).text.toString())
    }

    @Test
    fun openingWithBluetoothOffKeepsTheAutoDrivingModeSetting() {
        // The setting is on and Bluetooth is off. The test expects the switch to stay checked, the
        // setting to be kept, and no BluetoothEnableDialogFragment to be shown.
        Settings.setValue(app, "auto_active_driving_mode_enabled", true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        ReflectionHelpers.setStaticField(BluetoothController::class.java, "mBluetoothAdapter", null)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)

        val manager = Robolectric.buildActivity(CarBluetoothManagerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, manager.findViewById<SwitchCompat>(R.id.sw_auto_reply_settings_status).isChecked)
        assertEquals(true, Settings.isAutoActiveDrivingModeEnabled())
        assertEquals(null, manager.supportFragmentManager.findFragmentByTag("BluetoothEnableDialogFragment"))
    }
}
