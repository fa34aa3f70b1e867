/*
 * Adapts the permission guide to a vendor ROM that keeps most app switches in its own security
 * center. getGrantedPermissions lists the offered type ids. getPermissionStatus checks overlay,
 * usage access, accessibility, notification listener, all-files access and one app op read by
 * reflection, and reports -1 for anything else. requestPermission starts the matching settings
 * screen and then a guide dialog. Several types share openPermissionEditor, which picks the editor
 * activity from the ROM's UI version name, and types without their own case go to the
 * PermissionUtil implementation.
 */
package app.permission2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.concurrent.ThLogger;
import permissionguide.PermissionGuideRunnable;
import permissionguide.PermissionHelper;
import permissionguide.PermissionManager;
import permissionguide.PermissionUtil;
import app.hook.PermissionRequest;
import rom.MiuiRomInfo;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.util.AppUtils;

import java.util.HashSet;

import xyz.fenvaria.messenger.R;

public final class MiuiPermissionUtil extends PermissionUtil {
    public static final ThLogger LOG;

    static {
        LOG = ThLogger.forClass(MiuiPermissionUtil.class);
    }

    /**
     * Opens the system settings app straight at the accessibility toggle fragment for this
     * package, passing the fragment's arguments through the ':android:' extras, and then launches
     * the animated one-option guide. If startActivity throws, the guide is not launched and the
     * exception reaches the caller; requestPermission catches it and falls back to
     * PermissionHelper.openAccessibilitySettings.
     */
    public static void openAccessibilitySettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        String packageName = activity.getPackageName();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.putExtra(":android:show_fragment_short_title", 0);
        // This 0 is replaced by the Bundle put under the same key further down, because an Intent
        // keeps one value per extra key.
        intent.putExtra(":android:show_fragment_args", 0);
        intent.putExtra(":android:show_fragment_title", 0);
        intent.putExtra(":android:no_headers", true);
        intent.putExtra("setting:ui_options", 1);
        Bundle bundle = new Bundle();
        PermissionManager.getInstance().getAppNameProvider().getClass();
        bundle.putString("summary", null);
        // The toggle screen's title is the app name from PermissionManager's provider; the summary
        // is left null.
        bundle.putString("title", PermissionManager.getInstance().getAppNameProvider().getAppName());
        PermissionManager.getInstance().getAppNameProvider().getClass();
        bundle.putString("preference_key", packageName + "/null");
        bundle.putParcelable("component_name", new ComponentName(packageName, null));
        bundle.putBoolean("checked", false);
        intent.putExtra(":android:show_fragment", "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
        intent.putExtra(":android:show_fragment_args", bundle);
        activity.startActivity(intent);
        CommonAnimGuideEnableDialogActivity.launch(activity, false, activity.getString(R.string.dialog_msg_single_option_enable), activity.getString(R.string.text_open_service));
    }

    @Override  // permissionguide.PermissionUtil
    public HashSet getGrantedPermissions() {
        HashSet set = new HashSet();
        set.add(10);
        set.add(4);
        set.add(2);
        set.add(6);
        set.add(1);
        set.add(11);
        ThLogger logger = PermissionHelper.logger;
        set.add(8);
        set.add(5);
        set.add(9);
        set.add(13);
        set.add(3);
        // Type 15 joins the twelve fixed ids only on Android 11 or later.
        set.add(14);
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
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if(permissionId == 5) {
            return PermissionHelper.isNotificationListenerEnabled(context);
        }
        if(permissionId == 10) {
            // Without an app ops service the check is skipped and -1 is reported.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            if(appOpsManager != null) {
                // Checks app op 10021 for this app through reflection
                try {
                    Class managerClass = appOpsManager.getClass();
                    Class intType = Integer.TYPE;
                    Integer mode = (Integer)managerClass.getMethod("checkOpNoThrow", intType, intType, String.class).invoke(appOpsManager, 10021, android.os.Process.myUid(), context.getPackageName());
                    // Mode 0, AppOpsManager.MODE_ALLOWED, maps to 1; any other mode or a null
                    // result maps to 0. A reflection failure, such as the method being absent, is
                    // logged and falls through to -1.
                    return mode == null || mode.intValue() != 0 ? 0 : 1;
                }
                catch(Exception e) {
                    MiuiPermissionUtil.LOG.logError(null, e);
                }
            }
            return -1;
        }
        // Unlike the other ROM classes here, unmatched ids report -1 rather than 1.
        return permissionId == 15 ? PermissionHelper.hasAllFilesAccess() : -1;
    }

    @Override  // permissionguide.PermissionUtil
    public void requestPermission(Activity activity, PermissionRequest permission) {
        switch(permission.type) {
            case 1: {
                // From Android P the standard overlay screen is tried first, and guide 4 is shown
                // only if it started; below P, or when that start throws, the permission editor
                // with guide 32 is opened instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    boolean hasLaunched = false;
                    try {
                        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
                        hasLaunched = true;
                    } catch (Exception e) {
                        PermissionHelper.logger.logError(null, e);
                    }
                    if (hasLaunched) {
                        CommonGuideDialogActivity.showGuideById(4, activity);
                        return;
                    }
                }
                openPermissionEditor(activity, 32);
                return;
            }
            case 2: {
                try {
                    activity.startActivity(new Intent("miui.intent.action.OP_AUTO_START"));
                    // The PermissionGuideRunnable is posted 200 ms later, and only if the auto
                    // start screen launched; exceptions other than ActivityNotFoundException
                    // propagate.
                    new Handler(Looper.getMainLooper()).postDelayed(new PermissionGuideRunnable(activity, 1), 200);
                } catch (ActivityNotFoundException e) {
                    MiuiPermissionUtil.LOG.logError(null, e);
                }
                return;
            }
            case 3: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                intent.addCategory("android.intent.category.DEFAULT");
                activity.startActivity(intent);
                // Guide 37 appears over the app details screen; if starting that screen throws,
                // the guide is never shown.
                CommonGuideDialogActivity.showGuideById(37, activity);
                return;
            }
            case 4: {
                // Below API 26 the shared older guide is used; from API 26 on, the ROM's own
                // anti-killed guide is used.
                if (Build.VERSION.SDK_INT < 26) {
                    activity.startActivity(new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, MiuiAntiKilledGuideDialogActivity.class));
                }
                return;
            }
            case 6: {
                // The float window on the lock screen is a switch of the permission editor (guide
                // 33), like the float window itself (guide 32).
                openPermissionEditor(activity, 33);
                return;
            }
            case 9: {
                try {
                    openAccessibilitySettings(activity);
                } catch (Exception e) {
                    MiuiPermissionUtil.LOG.logError(null, e);
                    // Any failure of the direct fragment launch falls back to the generic
                    // accessibility settings path.
                    PermissionHelper.openAccessibilitySettings(activity);
                }
                return;
            }
            case 10: {
                // Type 10 is the background start op (10021) read in getPermissionStatus; its switch
                // is in the permission editor (guide 34).
                openPermissionEditor(activity, 34);
                return;
            }
            case 13: {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
                // The floating notification label is formatted into the find-and-enable message
                // and is passed again as the last argument.
                CommonAnimGuideEnableDialogActivity.launch(activity, false,
                        activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(R.string.floating_notification)),
                        activity.getString(R.string.floating_notification));
                return;
            }
            // The first commit lacks the bodies of the MIUI requests for types 11 and 14; they
            // take the base class's path.
            default: {
                super.requestPermission(activity, permission);
            }
        }
    }

    /**
     * Opens the security center's permission editor for this package and shows guide
     * requestGuideId over it; requestPermission passes 32, 33 or 34.
     */
    public static void openPermissionEditor(Activity activity, int requestGuideId) {
        ThLogger logger = MiuiRomInfo.logger;
        Intent intent;
        // A UI version name of v6 or v7, in any letter case, selects AppPermissionsEditorActivity.
        // Any other value, or a missing property for which equalsIgnoreCase is false, selects
        // PermissionsEditorActivity.
        if("v6".equalsIgnoreCase(AppUtils.getSystemProperty("ro.miui.ui.version.name")) || "v7".equalsIgnoreCase(AppUtils.getSystemProperty("ro.miui.ui.version.name"))) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        }
        else {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        }
        try {
            activity.startActivity(intent);
            // The guide is shown only after the editor starts; if the start throws, the error is
            // logged and neither screen appears.
            CommonGuideDialogActivity.showGuideById(requestGuideId, activity);
        }
        catch(Exception e) {
            MiuiPermissionUtil.LOG.logError(null, e);
        }
    }
}
