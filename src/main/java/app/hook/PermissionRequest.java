package app.hook;

import android.app.Activity;
import android.content.Context;

import permissionguide.PermissionUtil;

/**
 * One permission type, checked and requested through the device's PermissionUtil. Types whose
 * status the system cannot report (-1) count as granted once the user has been sent to their
 * settings screen.
 */
public final class PermissionRequest {

    public final PermissionUtil util;
    public final int type;
    public Object callback;

    public PermissionRequest(PermissionUtil util, int type) {
        this.util = util;
        this.type = type;
    }

    public int getGrantStatus(Context context) {
        return util.getPermissionStatus(type, context);
    }

    public boolean checkGranted(Context context) {
        return context.getSharedPreferences("permission_guide", Context.MODE_PRIVATE)
                .getBoolean("requested_" + type, false);
    }

    public void request(Activity activity) {
        activity.getSharedPreferences("permission_guide", Context.MODE_PRIVATE)
                .edit().putBoolean("requested_" + type, true).apply();
        util.requestPermission(activity, this);
    }
}
