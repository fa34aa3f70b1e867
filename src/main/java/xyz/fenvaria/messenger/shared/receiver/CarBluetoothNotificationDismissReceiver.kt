/*
 * On the dismiss or timeout action, cancels notification 1001 and then shows the permanent car
 * Bluetooth notification through BluetoothController.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.shared.business.BluetoothController

/**
 * intercept dismiss action broadcast from notification
 * or display time exceeded
 */
class CarBluetoothNotificationDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ACTION_DISMISS_NOTIFICATION == intent.action
                || ACTION_NOTIFICATION_TIMEOUT == intent.action) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 1001 differs from the 1002 cancelled by CarBluetoothModeStopReceiver, so
            // notification 1002 is left untouched here.
            notificationManager.cancel(1001)

            // Runs for both actions, so a user dismiss and a timeout end in the same state.
            BluetoothController.showCarBluetoothPermanentNotification(context)
        }
    }

    companion object {
        const val ACTION_DISMISS_NOTIFICATION = "com.welvelix.carbluetooth.ACTION_DISMISS_NOTIFICATION"
        const val ACTION_NOTIFICATION_TIMEOUT = "com.welvelix.carbluetooth.ACTION_NOTIFICATION_TIMEOUT"
    }
}
