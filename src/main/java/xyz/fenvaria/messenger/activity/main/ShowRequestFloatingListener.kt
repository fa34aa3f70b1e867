/*
 * Handles the confirm callback of the floating-window permission dialog, in the same way as the
 * call-info listener but without analytics. Without overlay permission, it sets
 * request_overlay_permission in app_config and calls requestAccessibility. Otherwise it turns on
 * the popup window preference directly.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Context
import com.welvelix.message.common.PermissionHelper
import app.dialog3.FloatingPermissionDialog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

class ShowRequestFloatingListener(private val controller: MainRequestController) : FloatingPermissionDialog.OnRequestFloatingListener {

    override fun onRequestFloating() {
        // The permission is checked again when the callback runs, not when the dialog was shown.
        if (!android.provider.Settings.canDrawOverlays(controller.activity)) {
            controller.activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putBoolean("request_overlay_permission", true)
                apply()
            }
            PermissionHelper.requestAccessibility(controller.activity)
        } else {
            // 设置悬浮窗状态
            Settings.setValue(controller.activity, controller.activity.getString(R.string.pref_popup_window), true, true)
        }
    }
}
