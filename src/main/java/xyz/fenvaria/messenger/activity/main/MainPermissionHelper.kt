/*
 * Chooses by SDK level between the role API and the older change-default intent to ask for the SMS
 * role. After a permission result in which everything was granted, it forces settings to refresh
 * and reloads the conversation list.
 */
package xyz.fenvaria.messenger.activity.main

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Telephony
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * Asks to become the default SMS app (the result comes back to onActivityResult as request code 2)
 * and reloads what depends on granted permissions.
 */
class MainPermissionHelper(private val activity: Activity) {

    fun requestDefaultSmsApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            // From Android Q the role API is used. Nothing is asked when the role is unavailable
            // or already held, so in that case no result comes back.
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_SMS) && !roleManager.isRoleHeld(RoleManager.ROLE_SMS)) {
                activity.startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS), REQUEST_DEFAULT_SMS)
            }
        } else {
            // Before Q the system's change-default intent is sent, naming this package as the
            // candidate.
            val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, activity.packageName)
            activity.startActivityForResult(intent, REQUEST_DEFAULT_SMS)
        }
    }

    fun handlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result, as from a cancelled request, or any denied permission leaves everything
        // as it was; for example, grants of [GRANTED, DENIED] return here.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            return
        }
        // Settings are refreshed first so the reloaded list reads the new values.
        Settings.forceUpdate(activity)
        if (activity is MessengerActivity) {
            activity.navController.conversationListFragment?.recyclerManager?.loadConversations()
        }
    }

    companion object {
        const val REQUEST_DEFAULT_SMS = 2
    }
}
