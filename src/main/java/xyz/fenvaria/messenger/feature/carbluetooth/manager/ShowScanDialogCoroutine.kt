/*
 * A suspend function object that, when the activity is neither finishing nor destroyed, turns the
 * auto-reply switch off and then opens the scan dialog with true. Otherwise it returns without
 * touching the views.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.feature.carbluetooth.scan.CarBluetoothScanDialogFragment
import xyz.fenvaria.messenger.shared.databinding.ActivityCarBluetoothManagerBinding

class ShowScanDialogCoroutine(
    private val activity: CarBluetoothManagerActivity,
    private val binding: ActivityCarBluetoothManagerBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing || activity.isDestroyed) return
        binding.swAutoReplySettingsStatus.isChecked = false
        CarBluetoothScanDialogFragment.show(activity, true)
    }
}
