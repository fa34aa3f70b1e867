/*
 * Pairs a PermissionUtil with one permission type. getGrantStatus asks the vendor helper,
 * checkGranted asks GenericPermissionUtil directly, and request runs callback.
 */
package app.hook;

import android.app.Activity;
import android.content.Context;

import app.permission2.GenericPermissionUtil;
import permissionguide.PermissionUtil;

/**
 * One permission type of the device's PermissionUtil: its status as the vendor helper reads it,
 * and the request that sends the user to its settings screen.
 */
public final class PermissionRequest {

    /**
     * What request runs; PermissionUtil binds it to its own requestPermission for this request.
     */
    public interface Callback {
        void request(Activity activity);
    }

    public final PermissionUtil util;
    public final int type;
    /**
     * Must be assigned before request is called, since request invokes it directly.
     */
    public Callback callback;

    public PermissionRequest(PermissionUtil util, int type) {
        this.util = util;
        this.type = type;
    }

    /**
     * 1 granted, 0 not granted, -1 when the vendor helper cannot tell.
     */
    public int getGrantStatus(Context context) {
        return util.getPermissionStatus(type, context);
    }

    /**
     * The direct check for a status the vendor helper cannot tell: the platform's standard check
     * of this type (the fallback policy's), where types without one count as granted.
     */
    public boolean checkGranted(Context context) {
        // A new GenericPermissionUtil is built on each call; only a status of exactly 1 counts as
        // granted.
        return new GenericPermissionUtil().getPermissionStatus(type, context) == 1;
    }

    public void request(Activity activity) {
        callback.request(activity);
    }
}
