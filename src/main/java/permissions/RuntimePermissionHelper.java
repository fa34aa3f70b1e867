/*
 * Turns a permission-result broadcast into a call on a registered listener. The inner receiver
 * reads an all-granted flag and lists of granted and denied permission names from the Intent, then
 * calls either onPermissionGranted or onPermissionRejected. findPermissionGroup separately maps
 * one permission name to the group that lists it.
 */
package permissions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.concurrent.ThLogger;

import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup;

import java.util.Arrays;
import java.util.List;

import xyz.fenvaria.messenger.R;

public final class RuntimePermissionHelper {

    public static final ThLogger LOG = ThLogger.forClass(RuntimePermissionHelper.class);

    public final Context context;
    public final int titleResId;

    public RuntimePermissionHelper(Context context) {
        this.context = context;

        // Set to the same string resource whatever context is passed in.
        titleResId = R.string.feedback;
    }

    /**
     * While this is null, incoming results are dropped without any callback.
     */
    public PermissionResultListener listener;

    public boolean receiverRegistered = false;

    public final PermissionResultReceiver permissionResultReceiver = new PermissionResultReceiver();

    /**
     * Scans the groups in the order getAllPermissionGroups returns them, and the first group that
     * contains the name wins. It never returns null: an unknown name throws
     * IllegalArgumentException.
     */
    public static RuntimePermissionGroup findPermissionGroup(String permissionName) {
        for (RuntimePermissionGroup rpg : RuntimePermissionGroup.getAllPermissionGroups()) {
            if (Arrays.asList(rpg.getPermissionsInGroup()).contains(permissionName)) {
                return rpg;
            }
        }
        throw new IllegalArgumentException("No permission group found for this permission: " + permissionName);
    }

    /**
     * Non-static, so it reads the outer listener when each broadcast arrives, not when it is
     * registered.
     */
    private final class PermissionResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.logDebug("mPermissionsResultBroadcastReceiver onReceive");
            // The debug line above is still logged for results that get dropped here.
            if (listener == null || intent == null) {
                return;
            }

            // A missing flag defaults to false, so a result without it is reported as a rejection.
            boolean allGranted = intent.getBooleanExtra("permission_request_result", false);
            // Either list is null when its extra is absent, and is passed to the listener as it
            // is.
            List<String> grantedRuntimePermissions = intent.getStringArrayListExtra("granted_runtime_permission");
            List<String> deniedRuntimePermissions = intent.getStringArrayListExtra("denied_runtime_permission");
            if (allGranted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionRejected(grantedRuntimePermissions, deniedRuntimePermissions);
            }
        }
    }

    public interface PermissionResultListener {
        void onPermissionRejected(List<String> grantedList, List<String> deniedList);

        void onPermissionGranted();
    }

}
