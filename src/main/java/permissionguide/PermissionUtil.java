/*
 * Base class for device-specific permission handling. Subclasses report a status per permission
 * type id and the set of granted ids. createPermissionRequest wraps a type id in a
 * PermissionRequest whose default callback sends it back to requestPermission, which maps ids 1,
 * 5, 8, 9 and 15 to their settings flows.
 */
package permissionguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import analytics.Analytics;

import app.concurrent.ThLogger;
import app.hook.PermissionRequest;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import java.util.HashSet;

public abstract class PermissionUtil {

    /**
     * Implemented per device; the type ids match those dispatched in requestPermission.
     */
    public abstract int getPermissionStatus(int permissionTypeId, Context context);

    /**
     * Links the request to this util and its type id, then attaches a callback that routes the
     * Activity given to it into requestPermission.
     */
    public final PermissionRequest createPermissionRequest(int permissionTypeId) {
        PermissionRequest permissionRequest = new PermissionRequest(this, permissionTypeId);
        // The lambda captures the request itself, so requestPermission later reads the type from
        // the same object this method returns.
        PermissionRequest.Callback defaultCallback = activity -> requestPermission(activity, permissionRequest);
        permissionRequest.callback = defaultCallback;
        return permissionRequest;
    }

    public static final ThLogger logger = new ThLogger("PermissionUtil");

    /**
     * Chooses the flow by request.type: 1 float window, 5 notification access, 8 usage stats, 9
     * accessibility, 15 all-files access; any other id is only logged.
     */
    public void requestPermission(Activity activity, PermissionRequest request) {
        int typeId = request.type;
        if (typeId == 1) {
            startAutoClose(activity, "float_window");
        } else if (typeId == 5) {
            try {
                PermissionHelper.openNotificationAccessSettings(activity);
            } catch (Exception e) {
                Analytics.getInstance().logEvent("jump_to_notification_permission_failed", null);
                PermissionHelper.logger.logError("Jump to bind notification permission activity failed", e);
            }
        } else if (typeId == 8) {
            // Builds the same auto-close intent as startAutoClose with the "usage_stats" key and
            // request code 0.
            Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
            intent.putExtra("aola:permission", "usage_stats");
            activity.startActivityForResult(intent, 0);
        } else if (typeId == 9) {
            PermissionHelper.openAccessibilitySettings(activity);
        } else if (typeId == 15) {
            startAutoClose(activity, "manage_all_file");
        } else {
            // An unknown id opens nothing; for example, type 3 only logs "Unexpected permission
            // type, typeId: 3".
            String message = "Unexpected permission type, typeId: " + typeId;
            logger.logError(message, null);
        }
    }

    /**
     * The screen that opens the settings page of the permission named by key (a key of
     * PermissionRequestAutoCloseActivity's registry) and closes once it is granted.
     */
    private static void startAutoClose(Activity activity, String key) {
        Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
        intent.putExtra("aola:permission", key);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Returns the permission type ids this device currently grants, as the subclass computes them.
     */
    public abstract HashSet<Integer> getGrantedPermissions();
}
