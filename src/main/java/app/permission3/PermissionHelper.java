package app.permission3;

import android.content.Context;

import app.hook.PermissionRequest;

import permissionguide.PermissionManager;

import java.util.ArrayList;

public final class PermissionHelper {
    public static ArrayList callbacks;
    public static PermissionRequest locationPermissionChecker;
    public static PermissionRequest storagePermissionChecker;

    public static boolean isLocationGranted(Context ctx) {
        int perm;
        if (locationPermissionChecker == null) {
            PermissionManager pm = PermissionManager.getPermissionUtil();
            locationPermissionChecker = pm.getPermissionRequest(1);
        }
        perm = locationPermissionChecker.getGrantState(ctx);

        /* 1: granted; -1: the request itself decides */
        if (perm != 1 &&
                (perm != -1 ||
                        !locationPermissionChecker.isGranted(ctx))) {
            return false;
        }

        return true;
    }

    public static boolean isStorageGranted(Context ctx) {
        int perm;
        if (storagePermissionChecker == null) {
            PermissionManager pm = PermissionManager.getPermissionUtil();
            storagePermissionChecker = pm.getPermissionRequest(8);
        }
        perm = storagePermissionChecker.getGrantState(ctx);
        /* 1: granted; -1: the request itself decides */
        if (perm != 1 &&
                (perm != -1 ||
                        !storagePermissionChecker.isGranted(ctx))) {
            return false;
        }

        return true;
    }

    public interface PermissionCallback {
    }
}
