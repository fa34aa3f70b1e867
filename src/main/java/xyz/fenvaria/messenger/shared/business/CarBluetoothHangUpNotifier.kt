/*
 * Posts a short, low-priority notification naming a car Bluetooth device, which the system removes
 * after 5000 ms. It uses id 1001 and the "car_bluetooth" channel, the same as the potential-car
 * notice, so each one replaces the other. The dismiss broadcast is attached to the built
 * Notification before it is posted.
 */
package xyz.fenvaria.messenger.shared.business

import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.receiver.CarBluetoothNotificationDismissReceiver

class CarBluetoothHangUpNotifier(private val context: Context, private val notificationManager: NotificationManager):
    (BluetoothDevice) -> Unit {

    override fun invoke(bluetoothDevice: BluetoothDevice) {
        val contentIntent = BluetoothController.createCarBluetoothPendingIntent(context)
        val builder = NotificationCompat.Builder(context, "car_bluetooth")
            .setContentText(context.getString(R.string.fill_car_bluetooth_hang_up_notification_content,
                bluetoothDevice.name))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setTimeoutAfter(5000L)
            .setPriority(NotificationCompat.PRIORITY_MIN)

        val notification = builder.build()
        val intent = Intent(context, CarBluetoothNotificationDismissReceiver::class.java)
        intent.action = "com.welvelix.carbluetooth.ACTION_NOTIFICATION_TIMEOUT"
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent for
        // this receiver instead of creating a new one.
        val deleteIntent = PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notification.deleteIntent = deleteIntent
        notificationManager.notify(1001, notification)
    }
}
