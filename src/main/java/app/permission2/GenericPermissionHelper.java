package app.permission2;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.z_2;
import androidx.emoji2.emojipicker.n_2;

import com.applovin.impl.adview.t_2;
import com.applovin.impl.sdk.w_2;

import app.concurrent.ThLogger;
import app.hook.PermissionRequest;

import java.util.HashSet;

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


        return 1;
    }

    @Override
    public final void requestPermission(Activity activity, PermissionRequest request) {
        if (request.type == 1) {
            new n_2(27, this, activity).run();
        } else if (request.type == 6) {

            new w_2(16, this, activity).run();
        } else if (request.type == 4) {
            new t_2(17, this, activity).run();
        } else if (request.type == 2) {
            new z_2(23, this, activity).run();
        } else {
            super.requestPermission(activity, request);
        }
    }

}
