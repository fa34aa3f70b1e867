/*
 * Handles the confirm callback of the call-info request dialog. Without overlay permission, it
 * logs CLK_EnableCallerInfo with status false, sets request_overlay_permission in app_config and
 * calls requestAccessibility. With the permission already granted, it turns on the call-info
 * preference and logs status true.
 */
package xyz.fenvaria.messenger.activity.main

import analytics.Analytics
import android.content.Context
import com.welvelix.message.common.PermissionHelper
import app.dialog3.RequestCallInfoDialogFragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

class ShowCallInfoDialogListener(private val controller: MainRequestController) : RequestCallInfoDialogFragment.OnRequestCallInfoListener {

    override fun onRequestCallInfo() {
        if (!android.provider.Settings.canDrawOverlays(controller.activity)) {
            Analytics.getInstance().logEvent("CLK_EnableCallerInfo", hashMapOf<String, Any>("status" to false))
            // The flag is saved asynchronously with apply() before the accessibility request is
            // made.
            controller.activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putBoolean("request_overlay_permission", true)
                apply()
            }
            PermissionHelper.requestAccessibility(controller.activity)
        } else {
            Settings.setValue(controller.activity, controller.activity.getString(R.string.pref_enable_call_info), true, true)
            Analytics.getInstance().logEvent("CLK_EnableCallerInfo", hashMapOf<String, Any>("status" to true))
        }
    }
}
