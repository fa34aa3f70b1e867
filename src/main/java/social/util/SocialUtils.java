/*
 * Provides static grant checks and static holders for permission helpers used by the social
 * features.
 */
package social.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import app.hook.PermissionRequest;

import java.util.ArrayList;

/**
 * Grant checks of the social hub: overlay (chat mask) and usage access (app analysis).
 */
public final class SocialUtils {

    /** Permission handlers copied once from PermissionHandlerRegistry. */
    public static ArrayList permissionHandlers;

    /** The usage-access request, made once on first use by the app analysis screen. */
    public static PermissionRequest usageAccessGuide;

    public static boolean hasOverlayPermission(Context context) {
        // Before API 23 the overlay permission is granted at install, so the check returns true
        // without asking Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The check uses this app's own uid and package. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT, where the system decides, reads as not granted here.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
