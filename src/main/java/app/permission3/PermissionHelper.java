/*
 * Reports whether location and storage permissions are granted. It uses PermissionRequest objects
 * that come from PermissionManager's PermissionUtil, are created on first use with request types 1
 * and 8, and are cached in static fields. Each check reads getGrantStatus first. Status 1 counts
 * as granted, -1 defers to checkGranted, and any other status counts as not granted.
 */
package app.permission3;

import android.content.Context;

import app.hook.PermissionRequest;

import permissionguide.PermissionManager;
import permissionguide.PermissionUtil;

import java.util.ArrayList;

public final class PermissionHelper {
    public static ArrayList callbacks;
    public static PermissionRequest locationPermissionChecker;
    public static PermissionRequest storagePermissionChecker;

    /**
     * Example: status 0 gives false; status -1 with checkGranted true gives true.
     */
    public static boolean isLocationGranted(Context ctx) {
        int perm;
        if (locationPermissionChecker == null) {
            PermissionUtil pm = PermissionManager.getPermissionUtil();
            locationPermissionChecker = pm.createPermissionRequest(1);
        }
        perm = locationPermissionChecker.getGrantStatus(ctx);

        /* 1: granted; -1: the request itself decides */
        if (perm != 1 &&
                (perm != -1 ||
                        !locationPermissionChecker.checkGranted(ctx))) {
            return false;
        }

        return true;
    }

    /**
     * Same decision as isLocationGranted, made with the storage request.
     */
    public static boolean isStorageGranted(Context ctx) {
        int perm;
        if (storagePermissionChecker == null) {
            PermissionUtil pm = PermissionManager.getPermissionUtil();
            storagePermissionChecker = pm.createPermissionRequest(8);
        }
        perm = storagePermissionChecker.getGrantStatus(ctx);
        /* 1: granted; -1: the request itself decides */
        if (perm != 1 &&
                (perm != -1 ||
                        !storagePermissionChecker.checkGranted(ctx))) {
            return false;
        }

        return true;
    }

    public interface PermissionCallback {
    }
}
