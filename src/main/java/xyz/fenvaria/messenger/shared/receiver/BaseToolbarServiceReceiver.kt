/*
 * Base for toolbar service receivers; ReceiverInfo pairs one receiver with the IntentFilter it
 * registers under.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.IntentFilter

abstract class BaseToolbarServiceReceiver : BroadcastReceiver() {
    data class ReceiverInfo(val receiver: BaseToolbarServiceReceiver, val intentFilter: IntentFilter)
}
