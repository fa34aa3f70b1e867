/*
 * Posts a notification under a fixed id, then calls the stop or dismiss receiver's onReceive
 * directly with an explicit intent carrying its action string. The stop receiver must clear the
 * temporary drive-mode flag and cancel notification 1002. The dismiss receiver must cancel
 * notification 1001. These ids and action strings must match the values the receivers act on.
 */
package xyz.fenvaria.messenger.shared.receiver

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.shared.data.Settings

/** The drive-mode notifications' buttons: "stop" ends drive mode, "close" takes the hang-up notice away. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CarBluetoothNotificationReceiversTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Posts a minimal notification under the given id, so its cancellation can be seen through the
     * shadow NotificationManager.
     */
    private fun post(id: Int) = notifications.notify(id, Notification.Builder(app, "car").setSmallIcon(android.R.drawable.stat_notify_chat).build())

    /** The broadcast the notification's PendingIntent sends (BluetoothController builds it with this class and action). */
    private fun send(receiver: android.content.BroadcastReceiver, action: String) =
        receiver.onReceive(app, Intent(app, receiver.javaClass).setAction(action))

    @Test
    fun stopButtonEndsDriveModeAndRemovesItsNotification() {
        // Drive mode starts on, so the false afterwards shows the stop receiver turned it off.
        Settings.setValue(app, "temp_driving_mode_enabled", true)
        post(1002)
        send(CarBluetoothModeStopReceiver(), "com.welvelix.carbluetooth.ACTION_STOP_CAR_BLUETOOTH")
        assertEquals(false, Settings.isTempDrivingModeEnabled())
        assertNull(shadowOf(notifications).getNotification(1002))
    }

    @Test
    fun closeButtonRemovesTheHangUpNotice() {
        post(1001)
        send(CarBluetoothNotificationDismissReceiver(), "com.welvelix.carbluetooth.ACTION_DISMISS_NOTIFICATION")
        assertNull(shadowOf(notifications).getNotification(1001))
    }
}
