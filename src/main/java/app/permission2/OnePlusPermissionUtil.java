/*
 * Adapts the permission guide to a vendor ROM. It offers six fixed type ids plus 15 on Android 11
 * or later, and reports -1 for types 3 and 4, which it cannot check. For type 3 it opens the
 * background optimization list before showing guide 128. Unmatched ids report 1, and requests
 * without their own case go to the PermissionUtil implementation.
 */
package app.permission2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;

import app.concurrent.ThLogger;
import permissionguide.PermissionHelper;
import permissionguide.PermissionUtil;
import app.hook.PermissionRequest;

import java.util.HashSet;

public final class OnePlusPermissionUtil extends PermissionUtil {
    public static final ThLogger LOG;

    static {
        LOG = new ThLogger("OnePlusPermissionUtil");
    }

    @Override  // permissionguide.PermissionUtil
    public HashSet getGrantedPermissions() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(4);
        set.add(3);
        ThLogger logger = PermissionHelper.logger;
        set.add(8);
        set.add(5);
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
        // Overlay access maps to 1 when Settings.canDrawOverlays is true and to 0 otherwise.
        if(permissionId == 1) {
            ThLogger logger = PermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        // Types 4 and 3 are never queried and report -1; any id not matched in this chain reports
        // 1.
        if(permissionId == 4) {
            return -1;
        }
        if(permissionId == 5) {
            return PermissionHelper.isNotificationListenerEnabled(context);
        }
        if(permissionId == 3) {
            return -1;
        }
        return permissionId == 15 ? PermissionHelper.hasAllFilesAccess() : 1;
    }

    @Override  // permissionguide.PermissionUtil
    public void requestPermission(Activity activity, PermissionRequest permission) {
        switch(permission.type) {
            // A missing BgOptimizeAppListActivity is only logged, so guide 128 is shown whether or
            // not the list opened.
            case 3: {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$BgOptimizeAppListActivity"));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    OnePlusPermissionUtil.LOG.logError(null, ex);
                }
                CommonGuideDialogActivity.showGuideById(128, activity);
                return;
            }
            case 4: {
                // Type 4 is the vendor's anti-killed guide, as on EMUI and MIUI.
                activity.startActivity(new Intent(activity, OnePlusAntiKilledGuideDialogActivity.class));
                return;
            }
            default: {
                // Types 1, 5, 8, 9 and 15 have no case here and are handled by the PermissionUtil
                // implementation.
                super.requestPermission(activity, permission);
            }
        }
    }
}
