package permissionguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import analytics.Analytics;

import ads.appopen.SwitchConsumer;

import androidx.activity.u_2;
import androidx.core.view.h0_2;

import app.concurrent.ThLogger;
import app.hook.PermissionRequest;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import java.util.HashSet;

/**
 * Base class for vendor-specific permission status and request flows, selected by
 * PermissionManager.
 */
public abstract class PermissionUtil {

    public abstract int getPermissionStatus(int permissionTypeId, Context context);

    /**
     * Every request starts with a default callback bound to this helper and the request. Callers
     * may replace it.
     */
    public final PermissionRequest createPermissionRequest(int permissionTypeId) {
        PermissionRequest permissionRequest = new PermissionRequest(this, permissionTypeId);
        SwitchConsumer defaultCallback = new SwitchConsumer(7, this, permissionRequest);
        permissionRequest.callback = defaultCallback;
        return permissionRequest;
    }

    public static final ThLogger logger = new ThLogger("PermissionUtil");

    public void requestPermission(Activity activity, PermissionRequest request) {
        int typeId = request.type;
        // The type ids map to fixed flows: 5 is notification access and 8 is usage stats. The
        // other ids run the given runnables.
        if (typeId == 1) {
            new h0_2(activity, 17).run();
        } else if (typeId == 5) {
            try {
                PermissionHelper.openNotificationAccessSettings(activity);
            } catch (Exception e) {
                Analytics.getInstance().logEvent("jump_to_notification_permission_failed", null);
                PermissionHelper.logger.logError("Jump to bind notification permission activity failed", e);
            }
        } else if (typeId == 8) {
            Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
            intent.putExtra("aola:permission", "usage_stats");
            activity.startActivityForResult(intent, 0);
        } else if (typeId == 9) {
            new u_2(activity, 15).run();
        } else if (typeId == 15) {
            new androidx.core.app.a_2(activity, 1).run();
        } else {
            // Unknown type ids are only logged, so the request does nothing and reports no
            // failure.
            String message = android.support.v4.media.b_2.e("Unexpected permission type, typeId: ", typeId);
            logger.logError(message, null);
        }
    }

    public abstract HashSet<Integer> getGrantedPermissions();
}
