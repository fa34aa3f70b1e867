/*
 * Follows one permission request from the suggest dialog, through the system request, and back. A
 * RuntimePermissionHelper's receiver is registered on LocalBroadcastManager for the package's
 * RUNTIME_PERMISSION_RESULT action. The activity is opened with the helper's title and one storage
 * permission. The suggestion is accepted, and a denial is passed to onRequestPermissionsResult.
 * The denial must come back to the helper's listener, and the activity must finish.
 */
package com.welvelix.common.runtimepermissionguide.ui

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.RuntimePermissionHelper
import xyz.fenvaria.messenger.StartCommand

/** The runtime-permission screen suggests granting, asks the system, and hands the answer to RuntimePermissionHelper's receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class RuntimePermissionRequestActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val storage = Manifest.permission.READ_EXTERNAL_STORAGE

    @Test
    fun suggestionLeadsToTheSystemRequestAndADenialReachesTheHelper() {
        // The receiver as BaseFeedbackActivity registers it.
        val helper = RuntimePermissionHelper(app)
        // denied stays null until the listener hears about a rejection. It is compared with the
        // requested permission at the end.
        var denied: List<String>? = null
        helper.listener = object : RuntimePermissionHelper.PermissionResultListener {
            override fun onPermissionRejected(grantedList: List<String>, deniedList: List<String>) { denied = deniedList }
            override fun onPermissionGranted() {}
        }
        // The action is the package name plus ".RUNTIME_PERMISSION_RESULT". The result reaches the
        // helper only if the activity broadcasts under this same action.
        LocalBroadcastManager.getInstance(app).registerReceiver(helper.permissionResultReceiver,
            IntentFilter(app.packageName + ".RUNTIME_PERMISSION_RESULT"))

        val activity = Robolectric.buildActivity(RuntimePermissionRequestActivity::class.java,
            Intent(app, RuntimePermissionRequestActivity::class.java)
                .putExtra("key_from_activity", helper.titleResId).putExtra("key_permission_groups", arrayOf(storage))).setup().get()
        // Idling runs the fragment transaction that adds the suggest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val suggest = activity.supportFragmentManager.findFragmentByTag("SuggestGrantRuntimePermissionDialogFragment") as DialogFragment
        (suggest.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // lastRequestedPermission records the activity's last requestPermissions call, with its
        // request code and the permissions it asked for.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(storage), asked.requestedPermissions.toList())

        // Robolectric never answers a permission request itself, so the test hands back a denial
        // with the same request code and permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // LocalBroadcastManager delivers broadcasts through the main looper, so the listener is
        // only called after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(storage), denied)
        assertTrue(activity.isFinishing)
    }
}
