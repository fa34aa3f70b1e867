/*
 * Shows the car Bluetooth connection as a custom notification. Each call writes the device name
 * into the two RemoteViews kept from construction and wires the stop button in both to one
 * PendingIntent. It then builds the notification and posts it under id 1002, so a repeat call
 * replaces the earlier one.
 */
package xyz.fenvaria.messenger.shared.business

import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import xyz.fenvaria.messenger.shared.R

class CarBluetoothConnectedNotifier(private val smallRemoteView: RemoteViews,
                                    private val context: Context,
                                    private val expandRemoteView: RemoteViews,
                                    private val stopPendingIntent: PendingIntent,
                                    private val channelId: String,
                                    private val notificationManager: NotificationManager
): (BluetoothDevice) -> Unit {

    override fun invoke(bluetoothDevice: BluetoothDevice) {
        // The small and expanded layouts share this text view id but get different strings, both
        // formatted with the same device name.
        val viewId = R.id.keep_tv_notification_car_bluetooth_content
        smallRemoteView.setTextViewText(viewId,
            context.getString(R.string.fill_driving_mode_connect, BluetoothController.getDeviceName(bluetoothDevice)))
        expandRemoteView.setTextViewText(viewId,
            context.getString(R.string.fill_has_connect_bluetooth, BluetoothController.getDeviceName(bluetoothDevice)))
        val stopButtonId = R.id.keep_tv_notification_car_bluetooth_stop
        // The system shows either the small or the expanded layout, depending on whether the
        // notification is expanded, so both need the click target.
        smallRemoteView.setOnClickPendingIntent(stopButtonId, stopPendingIntent)
        expandRemoteView.setOnClickPendingIntent(stopButtonId, stopPendingIntent)

        val contentIntent = BluetoothController.createCarBluetoothPendingIntent(context)
        // The same RemoteViews objects are reused on every call, so each call overwrites the text
        // and intents set by the previous one.
        val builder = NotificationCompat.Builder(context, channelId)
            .setCustomContentView(smallRemoteView)
            .setCustomBigContentView(expandRemoteView)
            .setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
        val notification = builder.build()
        notificationManager.notify(1002, notification)
    }
}
