/*
 * A plain function object that always sets the auto-reply switch to unchecked, whatever its
 * current state.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import xyz.fenvaria.messenger.shared.databinding.ActivityCarBluetoothManagerBinding

class SetAutoReplyUncheckedLambda(
    private val binding: ActivityCarBluetoothManagerBinding,
) : () -> Unit {
    override fun invoke() {
        binding.swAutoReplySettingsStatus.isChecked = false
    }
}
