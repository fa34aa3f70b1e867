/*
 * A suspend function object that turns the auto-reply switch on only when it is off, so nothing
 * happens if it is already checked.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.databinding.ActivityCarBluetoothManagerBinding

class SetAutoReplyCheckedCoroutine(
    private val binding: ActivityCarBluetoothManagerBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!binding.swAutoReplySettingsStatus.isChecked) {
            binding.swAutoReplySettingsStatus.isChecked = true
        }
    }
}
