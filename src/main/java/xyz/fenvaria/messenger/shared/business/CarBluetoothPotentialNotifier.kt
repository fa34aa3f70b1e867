/*
 * Posts a high-priority text notification about a car Bluetooth device. The message is fixed at
 * construction by isExist, and the device passed to invoke is not read. Posting under id 1001
 * replaces any hang-up notice still shown.
 */
package xyz.fenvaria.messenger.shared.business

import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.core.app.NotificationCompat
import xyz.fenvaria.messenger.shared.R

class CarBluetoothPotentialNotifier(private val context: Context, private val isExist: Boolean
    , private val notificationManager: NotificationManager): (BluetoothDevice) -> Unit {

    override fun invoke(bluetoothDevice: BluetoothDevice) {
        val contentIntent = BluetoothController.createCarBluetoothPendingIntent(context)
        val builder = NotificationCompat.Builder(context, "car_bluetooth")
            .setContentText(context.getString(if(isExist) R.string.msg_car_bluetooth_unknown
            else R.string.msg_car_bluetooth_potential))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        val notification = builder.build()
        notificationManager.notify(1001, notification)
    }
}
