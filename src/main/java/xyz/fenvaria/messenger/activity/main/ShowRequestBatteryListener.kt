/*
 * When the user accepts the battery dialog, opens the battery optimization settings using the
 * controller's request code. It then marks battery_dialog_setup in app_config.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Context
import app.dialog3.RequestBatteryDialogFragment
import permissionguide.PermissionHelper

class ShowRequestBatteryListener(private val controller: MainRequestController) : RequestBatteryDialogFragment.OnRequestBatteryListener {

    override fun onRequestBattery() {
        val requestCode = controller.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION
        PermissionHelper.openBatteryOptimizationSettings(controller.activity, requestCode)
        // The flag is set as soon as settings are opened, whatever the user then chooses there.
        controller.activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
            putBoolean("battery_dialog_setup", true)
            apply()
        }
    }
}
