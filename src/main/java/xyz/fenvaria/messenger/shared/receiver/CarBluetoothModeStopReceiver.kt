/*
 * Handles the stop action sent from the car Bluetooth notification by cancelling notification 1002
 * and turning temporary driving mode off.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.shared.business.BluetoothController

/**
 * intercept stop action broadcast from notification
 */
class CarBluetoothModeStopReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ACTION_STOP_CAR_BLUETOOTH == intent.action) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 1002 must equal the id the notification was posted with; a different id would leave
            // it on screen.
            notificationManager.cancel(1002)

            BluetoothController.updateTempDrivingModeStatus(context, false)
        }
    }

    companion object {
        const val ACTION_STOP_CAR_BLUETOOTH = "com.welvelix.carbluetooth.ACTION_STOP_CAR_BLUETOOTH"
    }
}
