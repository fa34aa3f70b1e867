/*
 * Lists the permission type ids this ROM variant offers and checks each one's current status
 * through PermissionHelper or the system overlay check. Type 15 is added to the set only on
 * Android 11 or later.
 */
package app.permission2;

import android.content.Context;
import android.provider.Settings;

import app.concurrent.ThLogger;
import permissionguide.PermissionHelper;
import permissionguide.PermissionUtil;

import java.util.HashSet;

public final class GenericPermissionUtil extends PermissionUtil {
    static {
        String tag = ThLogger.globalTag;
    }

    @Override  // permissionguide.PermissionUtil
    public HashSet getGrantedPermissions() {
        HashSet set = new HashSet();
        set.add(1);
        ThLogger logger = PermissionHelper.logger;
        set.add(5);
        set.add(8);
        set.add(9);
        if(PermissionHelper.isAndroid11OrLater()) {
            set.add(15);
        }
        return set;
    }

    @Override  // permissionguide.PermissionUtil
    public int getPermissionStatus(int permissionId, Context context) {
        if(permissionId == 8) {
            return PermissionHelper.hasUsageStatsAccess(context);
        }
        if(permissionId == 9) {
            return PermissionHelper.isAccessibilityEnabled(context);
        }
        if(permissionId == 1) {
            ThLogger logger = PermissionHelper.logger;
            // Overlay access maps to 1 when Settings.canDrawOverlays is true and to 0 otherwise.
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if(permissionId == 5) {
            return PermissionHelper.isNotificationListenerEnabled(context);
        }
        // Type 15 asks PermissionHelper.hasAllFilesAccess; any id not matched above, such as 4,
        // reports 1.
        return permissionId == 15 ? PermissionHelper.hasAllFilesAccess() : 1;
    }
}
