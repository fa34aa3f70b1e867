/*
 * Holds static helpers that check special Android permissions and open their settings screens. The
 * check methods return 1 for granted and 0 otherwise, not a boolean. The open methods start a
 * settings screen, then show a guide overlay through CommonGuideDialogActivity, and log failures
 * through the shared logger.
 */
package permissionguide;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import app.concurrent.ThLogger;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.util.AppUtils;

import xyz.fenvaria.messenger.R;

public final class PermissionHelper {

    public static final ThLogger logger = new ThLogger("PermissionHelper");

    /**
     * Reports 1 only when system accessibility is on and this app's package name appears in the
     * enabled-services setting.
     */
    public static int isAccessibilityEnabled(Context context) {
        boolean accessibilityEnabled = false;
        int accessibilityEnabledSettingsValue = 0;
        try {
            accessibilityEnabledSettingsValue = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            // A missing ACCESSIBILITY_ENABLED setting is logged and handled as disabled, since the
            // value stays 0.
            logger.logError(null, e);
        }

        // With the master switch off, the result is 0 whatever the services list holds.
        if (accessibilityEnabledSettingsValue == 1) {
            // find in the enabled accessibility list
            String enabledServices = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledServices != null) {
                // Both sides are lowercased, so the substring match ignores case.
                enabledServices = enabledServices.toLowerCase();
                String packageName = context.getPackageName().toLowerCase();
                if (enabledServices.contains(packageName)) {
                    accessibilityEnabled = true;
                }
            }
        }
        return accessibilityEnabled ? 1 : 0;
    }

    /**
     * Below Android 11 all files access is always reported as granted.
     */
    public static int hasAllFilesAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return 1;
        }

        if (Environment.isExternalStorageManager()) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns 1 when this exact package name is among the enabled notification listener packages,
     * otherwise 0.
     */
    public static int isNotificationListenerEnabled(Context context) {
        String packageName = context.getPackageName();
        // equals compares whole names, unlike the substring check used for accessibility.
        for (String name : NotificationManagerCompat.getEnabledListenerPackages(context)) {
            if (name.equals(packageName)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns 1 only when AppOps reports MODE_ALLOWED for the usage-stats op for this app's uid.
     */
    public static int hasUsageStatsAccess(Context context){
        Context appContext = context.getApplicationContext();
        // -1 marks a failed uid lookup, which makes the method return 0 without querying AppOps.
        int uid = -1;
        try {
            PackageManager packageManager = appContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            uid = applicationInfo.uid;
        } catch (Exception e) {
            logger.logError(null, e);
        }

        if (uid >= 0) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                int appOpsMode = appOpsManager.checkOpNoThrow("android:get_usage_stats", uid, context.getPackageName());
                // Any mode other than MODE_ALLOWED, MODE_DEFAULT included, yields 0.
                return appOpsMode == AppOpsManager.MODE_ALLOWED ? 1 : 0;
            }
        }
        return 0;
    }

    /**
     * Opens the notification listener settings, tries an explicit settings component if that
     * action has no handler, and shows guide 0 only when one launch succeeds.
     */
    public static void openNotificationAccessSettings(Activity activity) {
        boolean isOk = true;
        try {
            activity.startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException from the first launch leads here; other exceptions
            // propagate to the caller, which is why PermissionUtil and PermissionJumpRunnable wrap
            // this call.
            try {
                Intent notificationSettingIntent = new Intent();
                ComponentName notificationSettingComponent =  new ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity");
                notificationSettingIntent.setComponent(notificationSettingComponent);
                notificationSettingIntent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(notificationSettingIntent);
            } catch (Exception e1) {
                isOk = false;
                logger.logError("Device not support Notification Access Settings, e: ", e);
            }
        }

        // isOk is false only when both launches failed, so the guide never appears over a screen
        // that did not open.
        if (isOk) {
            CommonGuideDialogActivity.showGuideById(0, activity);
        }
    }

    /**
     * Starts the accessibility settings, then shows a guide naming the app from the registered
     * AppNameProvider.
     */
    public static void openAccessibilitySettings(final Activity activity) {
        try {
            Intent accessibilityIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            activity.startActivity(accessibilityIntent);
            // If PermissionState.init has not run, getAppNameProvider throws
            // IllegalStateException; the settings screen is already open by then, and the catch
            // below logs the failure and records an analytics event instead of showing the guide.
            PermissionManager pm = PermissionManager.getInstance();
            AppNameProvider appNameProvider = pm.getAppNameProvider();
            String appName = appNameProvider.getAppName();
            String message = activity.getString(R.string.dialog_msg_find_and_enable, appName);
            CommonGuideDialogActivity.showGuideMessage(activity, message);
        } catch (Exception exception) {
            // Every failure in this method, from the launch or from building the message, ends
            // here.
            logger.logError("Exception", exception);
            Analytics.getInstance().logEvent("jump_to_accessibility_permission_failed", null);
        }
    }

    /**
     * Request to open battery optimization settings
     */
    public static void openBatteryOptimizationSettings(FragmentActivity fragmentActivity, int requestCode) {
        // The result comes back to fragmentActivity under requestCode; any exception is only
        // logged.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The URI names this app, for example "package:com.example.app".
            intent.setData(Uri.parse("package:" + fragmentActivity.getPackageName()));
            fragmentActivity.startActivityForResult(intent, requestCode);

            // Guide on Xiaomi device
            if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                CommonGuideDialogActivity.showGuideById(39, fragmentActivity);
            }
        } catch (Exception e) {
            logger.logError("Exception", e);
        }
    }

    /**
     * @return true if OS version >= Android R
     */
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

}
