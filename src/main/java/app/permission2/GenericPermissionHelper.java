/*
 * Permission policy for one device family, working with integer permission type codes.
 * getGrantedPermissions returns the set of codes, with 15 added only from Android 11.
 * getPermissionStatus answers each code with 1, 0 or -1, either directly or through
 * PermissionHelper. requestPermission sends codes 1, 2, 4 and 6 to the vendor's own screens and
 * guides, and passes every other code to PermissionUtil.
 */
package app.permission2;

import android.app.Activity;
import android.content.Context;

import android.content.Intent;

import app.concurrent.ThLogger;
import app.hook.PermissionRequest;

import java.util.HashSet;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity;

import permissionguide.PermissionHelper;
import permissionguide.PermissionUtil;

public final class GenericPermissionHelper extends PermissionUtil {

    public static final ThLogger logger4 = ThLogger.forClass(GenericPermissionHelper.class);

    @Override
    public final HashSet getGrantedPermissions() {
        HashSet granted = new HashSet();
        granted.add(1);

        granted.add(6);
        granted.add(4);
        granted.add(2);

        // Reading the field makes sure PermissionHelper is initialized
        ThLogger helperLogger = PermissionHelper.logger;
        granted.add(5);

        granted.add(8);
        granted.add(9);

        if (PermissionHelper.isAndroid11OrLater()) {
            granted.add(15);
        }
        return granted;
    }


    @Override
    public final int getPermissionStatus(int type, Context context) {

        // Types 1, 6, 4 and 2 answer -1 without any check, and these are the same types that
        // requestPermission routes to the vendor screens.
        if (type == 1) {
            return -1;
        }

        if (type == 6) {
            return -1;
        }

        if (type == 4) {
            return -1;
        }

        if (type == 2) {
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


        // Any type not listed above reports 1, including codes outside getGrantedPermissions.
        return 1;
    }

    /**
     * vivo keeps its float-window and auto-start switches in the i Manager app (com.iqoo.secure):
     * opens it and shows the guide for the switch. With no launch intent nothing is started and no
     * guide is shown; any Exception is logged, not thrown.
     */
    private static void openSecureCenter(Activity activity, int guideId) {
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
            if (intent != null) {
                activity.startActivity(intent);
                CommonGuideDialogActivity.showGuideById(guideId, activity);
            }
        } catch (Exception e) {
            logger4.logError(null, e);
        }
    }

    @Override
    public final void requestPermission(Activity activity, PermissionRequest request) {
        // Guide ids: type 1 uses 64, type 6 uses 66 and type 2 uses 65, while type 4 starts its
        // own guide activity instead of the vendor app.
        if (request.type == 1) {
            openSecureCenter(activity, 64);
        } else if (request.type == 6) {

            openSecureCenter(activity, 66);
        } else if (request.type == 4) {
            activity.startActivity(new Intent(activity, VivoAntiKilledGuideDialogActivity.class));
        } else if (request.type == 2) {
            openSecureCenter(activity, 65);
        } else {
            // Types 5, 8, 9, 15 and any others go to the base class.
            super.requestPermission(activity, request);
        }
    }

}
