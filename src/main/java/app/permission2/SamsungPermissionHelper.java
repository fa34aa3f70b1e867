/*
 * Permission policy for another device family. It returns type codes 1, 3, 5, 8 and 9, plus 15
 * from Android 11. Status checks go to PermissionHelper or the platform, and every request is
 * passed to PermissionUtil.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.concurrent.ThLogger;
import app.hook.PermissionRequest;

import java.util.HashSet;

import permissionguide.PermissionHelper;
import permissionguide.PermissionUtil;

public final class SamsungPermissionHelper extends PermissionUtil {

    public static final ThLogger logger3 = new ThLogger("SamsungPermissionUtil");

    @Override
    public final HashSet getGrantedPermissions() {
        HashSet granted = new HashSet();
        granted.add(1);
        // Reading the field makes sure PermissionHelper is initialized
        ThLogger helperLogger = PermissionHelper.logger;
        granted.add(5);
        granted.add(3);
        granted.add(8);
        granted.add(9);
        if (PermissionHelper.isAndroid11OrLater()) {
            granted.add(15);
        }
        return granted;
    }

    @Override
    public final int getPermissionStatus(int type, Context context) {
        if (type == 1) {
            ThLogger helperLogger = PermissionHelper.logger;
            // Overlay permission is read live from Settings.canDrawOverlays, giving 1 when it is
            // granted and 0 otherwise.
            return Settings.canDrawOverlays(context) ? 1:0;
        }

        if (type == 3) {
            // Type 3 answers -1 without any check.
            return -1;
        }

        if (type == 5) {
            return PermissionHelper.isNotificationListenerEnabled(context);
        }

        if (type == 8) {
            return PermissionHelper.hasUsageStatsAccess(context);
        }

        if (type == 9) {
            return PermissionHelper.isAccessibilityEnabled(context);
        }

        if (type == 15) {
            return PermissionHelper.hasAllFilesAccess();
        }


        // Any type not listed above reports 1.
        return 1;
    }

    @Override
    public final void requestPermission(Activity activity, PermissionRequest request) {
        // The first commit lacks the bodies of the Samsung requests for types 3 (background
        // running) and 9 (accessibility); they take the base class's path.
        super.requestPermission(activity, request);
    }
}
