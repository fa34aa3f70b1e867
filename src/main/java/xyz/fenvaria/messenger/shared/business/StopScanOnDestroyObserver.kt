/*
 * Ties a running device scan to the lifecycle owner this observer is added to, and tears the
 * scan's receiver and the scan down when that owner is destroyed.
 */
package xyz.fenvaria.messenger.shared.business

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StopScanOnDestroyObserver(private val context: Context,
                                        private val receiver: BluetoothController.ScanDeviceBroadcastReceiver
): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Cleanup runs only once the owner reaches DESTROYED; the receiver is unregistered before
        // scanning stops, and other events are ignored.
        if(Lifecycle.State.DESTROYED == source.lifecycle.currentState) {
            // The receiver must be registered on this same context; unregistering an unknown
            // receiver throws IllegalArgumentException.
            context.unregisterReceiver(receiver)
            BluetoothController.stopScanDevices()
        }
    }
}
