/*
 * Reacts to Bluetooth ACL connect and disconnect broadcasts by updating BluetoothController's
 * connected-device list and checking off the calling thread whether the DAO has a car Bluetooth
 * record for the device address. On connect, a known car updates temporary driving mode from the
 * auto-activate setting, while an unknown device opens a detector activity when overlay permission
 * is granted or else shows a notification. On disconnect, driving mode is turned off. Both paths
 * end by passing a CarBluetoothConnectedStateChangeEvent to b_2.b().e.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import po.b_2
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.data.event.BluetoothStateChangeEvent
import xyz.fenvaria.messenger.shared.data.event.CarBluetoothConnectedStateChangeEvent
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

class BluetoothMonitorBroadcastReceiver : BroadcastReceiver() {


    /**
     * Created lazily, on first use in the connect path; posts its work to the main looper.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A broadcast without a context, action or device extra, or one that arrives without the
        // Bluetooth permissions, is dropped before any state changes.
        if (context == null) {
            return
        }
        if (intent == null || intent.action == null) {
            return
        }
        val bluetoothDevice: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ?: return
        // Checked before the name and address are read, because those reads need Bluetooth
        // permission on newer Android versions.
        if (!BluetoothController.checkHasAllBluetoothPermissions(context)) {
            Log.d(TAG, "lack bluetooth permissions")
            return
        }

        val deviceName = bluetoothDevice.name
        val deviceAddress = bluetoothDevice.address

        // This event goes out for every action that gets this far, including actions that are
        // neither connect nor disconnect.
        b_2.b().e(BluetoothStateChangeEvent(deviceAddress))

        val action = intent.action

        if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {
            Log.d(TAG, "connect to bluetooth: ${bluetoothDevice.name}")
            // Recorded before the lookup starts, so the connected list is updated even if the
            // background task fails.
            BluetoothController.addConnectedBluetoothDevice(bluetoothDevice)
            // if it is a car bluetooth just start car bluetooth mode
            // look up the device in the background, then handle the result on the main thread
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
                override fun doInBackground(): Boolean {
                    // True when the DAO returns a record for this address, false when it returns
                    // null.
                    return CarBluetoothDao.getCarBluetoothByAddress(context, deviceAddress) != null
                }

                // The result is nullable; only an exact true takes the known-car branch, so null
                // is handled as an unknown device.
                override fun onSuccess(isKnownCarBluetooth: Boolean?) {
                    mHandler.post {
                        if (isKnownCarBluetooth == true) {
                            // A known car only turns driving mode on when the auto-activate
                            // setting is on; otherwise this sets it off.
                            BluetoothController.updateTempDrivingModeStatus(context, Settings.isAutoActiveDrivingModeEnabled)
                        } else {
                            // Computed from the device name and sent either as
                            // EXTRA_IS_NEW_CAR_BLUETOOTH on the Intent or to the notification.
                            val recommended = BluetoothController.checkDeviceIsCarBluetooth(context, deviceName)
                            // With overlay permission the detector activity is started from this
                            // receiver's context, which needs FLAG_ACTIVITY_NEW_TASK; without it
                            // the notification is the fallback.
                            if (PermissionsUtils.checkOverlayPermission(context)) {
                                val intent = Intent()
                                        .setAction("com.welvelix.carbluetooth.action.CAR_BLUETOOTH_DETECTOR")
                                        .addCategory(Intent.CATEGORY_DEFAULT)
                                        .putExtra(EXTRA_CAR_BLUETOOTH_NAME, deviceName)
                                        .putExtra(EXTRA_CAR_BLUETOOTH_ADDRESS, deviceAddress)
                                        .putExtra(EXTRA_IS_NEW_CAR_BLUETOOTH, recommended)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            } else {
                                BluetoothController.showNewCarBluetoothHangUpNotification(context, recommended)
                            }
                        }
                        // Sent after either branch, so each connect that completes the lookup
                        // produces one such event.
                        b_2.b().e(CarBluetoothConnectedStateChangeEvent(deviceAddress))
                    }
                }
            })

        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
            Log.d(TAG, "bluetooth disconnected")
            // Removed right away, before the lookup, in the same order as the connect path.
            BluetoothController.removeConnectedBluetoothDevice(bluetoothDevice)
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
                override fun doInBackground(): Boolean {
                    return CarBluetoothDao.getCarBluetoothByAddress(context, deviceAddress) != null
                }

                override fun onSuccess(result: Boolean?) {
                    Log.d(TAG, "bluetooth disconnected: $result")
                    // Null counts as not a car here too; the toast appears only for a known car,
                    // yet driving mode is switched off for any disconnected device.
                    if (result == true) {
                        // is car bluetooth, show toast
                        Toast.makeText(context, R.string.turn_off_driving_mode, Toast.LENGTH_SHORT).show()
                    }
                    BluetoothController.updateTempDrivingModeStatus(context, false)
                    b_2.b().e(CarBluetoothConnectedStateChangeEvent(deviceAddress))
                }

            })

        }
    }

    companion object {
        private const val TAG = "BluetoothDetector"

        /**
         * Extra keys put on the detector Intent for the device name, address and recommended flag.
         */
        const val EXTRA_CAR_BLUETOOTH_NAME = "car_bluetooth_name"
        const val EXTRA_CAR_BLUETOOTH_ADDRESS = "car_bluetooth_address"
        const val EXTRA_IS_NEW_CAR_BLUETOOTH = "is_new_car_bluetooth"
    }
}
