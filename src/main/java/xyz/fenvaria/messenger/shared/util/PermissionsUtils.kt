/*
 * Checks and requests the default SMS role and the runtime permissions. Activities start a request
 * with setDefaultSmsApp, startMainPermissionRequest or startSmsPermissionRequest. They pass the
 * results of the two permission requests to processPermissionRequest, which recognises them by
 * request code. checkRequestMainPermissions tells whether the main request is still needed, and
 * startDetailSettingsActivity opens the app's page in the system settings.
 */
package xyz.fenvaria.messenger.shared.util

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The default SMS app role and the runtime permissions the messenger needs.
 */
object PermissionsUtils {

    /** The request code of the default SMS app request; the activities handle its result as 2. */
    private const val REQUEST_DEFAULT_SMS = 2
    /**
     * Codes 1 and 3 identify the two permission requests and 2 the default SMS request, so all
     * three must stay distinct.
     */
    private const val REQUEST_MAIN_PERMISSIONS = 1
    private const val REQUEST_SMS_PERMISSIONS = 3

    private val SMS_PERMISSIONS = arrayOf(
        Manifest.permission.READ_SMS,
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.RECEIVE_MMS
    )

    /**
     * The SMS permissions plus contacts and phone state.
     */
    private val MAIN_PERMISSIONS = SMS_PERMISSIONS + arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE
    )

    /**
     * getDefaultSmsPackage is null when no app holds the role, which gives false.
     */
    fun isDefaultSmsApp(context: Context): Boolean =
        context.packageName == Telephony.Sms.getDefaultSmsPackage(context)

    fun checkIsNotDefaultSmsApp(context: Context): Boolean = !isDefaultSmsApp(context)

    /** Asks the user to make this app the default SMS app; the result comes back with request code 2. */
    fun setDefaultSmsApp(activity: Activity) {
        // From Android Q on, the default SMS app is a role requested through RoleManager. Before
        // that, the change-default intent carries this package's name.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            roleManager?.createRequestRoleIntent(RoleManager.ROLE_SMS)
        } else {
            Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                .putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, activity.packageName)
        } ?: return
        try {
            // Failures, for example no activity handling the intent, are logged and otherwise
            // ignored.
            activity.startActivityForResult(intent, REQUEST_DEFAULT_SMS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Whether one of the main permissions still has to be requested. */
    fun checkRequestMainPermissions(context: Context): Boolean =
        MAIN_PERMISSIONS.any { !checkPermissionGranted(context, it) }

    fun startMainPermissionRequest(activity: Activity) {
        ActivityCompat.requestPermissions(activity, MAIN_PERMISSIONS, REQUEST_MAIN_PERMISSIONS)
    }

    fun startSmsPermissionRequest(activity: Activity) {
        ActivityCompat.requestPermissions(activity, SMS_PERMISSIONS, REQUEST_SMS_PERMISSIONS)
    }

    /** Whether the result answers one of these requests with every permission granted. */
    fun processPermissionRequest(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // Results of other requests are not handled here.
        if (requestCode != REQUEST_MAIN_PERMISSIONS && requestCode != REQUEST_SMS_PERMISSIONS) return false
        // An empty array means the request was interrupted; that gives false, as any denial does.
        return permissions.isNotEmpty() && grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    fun checkOverlayPermission(context: Context): Boolean = android.provider.Settings.canDrawOverlays(context)

    /** Opens the app's page in the system settings. */
    fun startDetailSettingsActivity(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a context that is not an activity needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
