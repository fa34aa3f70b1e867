/*
 * Sends the user to the system settings page for one special permission and closes itself when the
 * user comes back. The "aola:permission" extra selects a guide supplier from the shared registry.
 * The guide opens the settings page and reports whether the permission is granted. On first resume
 * the guide is marked jumped, settings open, and a 200 ms poll starts. Once the permission is
 * granted, the poll starts this activity again. A resume with jumped already set finishes the
 * activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.q_2;
import androidx.activity.r_2;

import analytics.Analytics;

import ui.base.ThinkActivity;

import app.concurrent.ThLogger;

import app.mvp.Presenter;

import permissionguide.PermissionHelper;

import util.Supplier;

import java.util.HashMap;

import xyz.fenvaria.messenger.R;

public class PermissionRequestAutoCloseActivity extends ThinkActivity<Presenter> {
    /**
     * Shared by every instance and built once when the class loads, so its platform-level checks
     * run once per process.
     */
    public static final GuideRegistry registry = new GuideRegistry();
    /**
     * Main-looper handler that carries the retry polls; onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * New guide taken from the registry in onCreate; its jumped flag tells onResume whether
     * settings were already opened.
     */
    public PermissionGuide guide;
    /**
     * Registry key from the intent, passed on unchanged when retryJump starts the activity again.
     */
    public String permission;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);
        // Tapping anywhere on the root view closes the activity.
        findViewById(R.id.root).setOnClickListener(v -> finish());

        permission = getIntent().getStringExtra("aola:permission");
        // A missing extra gives a null key; HashMap.get(null) returns null here, so it fails the
        // same way as an unknown key.
        Supplier<PermissionGuide> pro = registry.get(permission);
        if (pro == null) {
            // An unsupported key ends creation with an exception rather than showing a screen with
            // no guide.
            throw new RuntimeException(String.format("permission[%s] is not support", permission));
        }
        guide = pro.get();
    }

    @Override
    public final void onDestroy() {
        // Drops any pending retry poll queued by onResume or retryJump, so none runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Once the permission is granted, bring this activity back to the front; otherwise check again later.
    public static void retryJump(PermissionRequestAutoCloseActivity activity) {
        // The poll stops once the activity is finishing, because no new callback is posted on that
        // path.
        if (!activity.isFinishing()) {
            if (activity.guide.isGranted(activity)) {
                Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
                // The key is copied so the started activity selects the same guide. The poll ends
                // here, since nothing more is posted after the launch.
                intent.putExtra("aola:permission", activity.permission);
                activity.startActivity(intent);
            } else {
                // Not granted yet: check again in 200 ms while the user is still on the settings
                // page.
                activity.handler.postDelayed(() -> retryJump(activity), 200L);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A later resume, such as coming back from settings, closes the activity whether or not
        // the permission was granted.
        if (guide.jumped) {
            finish();
        } else {
            try {
                // Set before settings open, so the resume that follows the return from settings
                // takes the finish branch.
                guide.jumped = true;
                guide.openSettings(this);
                handler.postDelayed(() -> retryJump(this), 200L);
            } catch (Exception e) {
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("permission", permission);
                analytics.sendEvent("jump_to_permission_auto_close_failed", params);
                finish();
            }
        }
    }

    /**
     * One permission's settings screen and grant check. The activity reads and sets jumped;
     * subclasses only open settings and report the grant.
     */
    public abstract static class PermissionGuide {
        public boolean jumped = false;

        public abstract boolean isGranted(Activity activity);

        public abstract void openSettings(Activity activity);
    }

    public static final class UsageAccessGuide extends PermissionGuide {
        public UsageAccessGuide(int i) {}

        @Override
        public final void openSettings(Activity activity) {
            // Tries three targets in turn. First the stock Settings usage-access screen by
            // explicit component, used only if it resolves. Then the implicit action with the
            // package URI. If anything throws, the bare action without a URI.
            try {
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri);
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$AppUsageAccessSettingsActivity"));
                if (activity.getPackageManager().resolveActivity(intent,
                        PackageManager.MATCH_DEFAULT_ONLY) != null)
                    activity.startActivity(intent);
                else
                    activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri));
            } catch (Exception e) {
                activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
            // The guide dialog id depends on the platform level: 4 from API 29 (Q), 3 below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                CommonGuideDialogActivity.showGuideById(4, activity);
            else
                CommonGuideDialogActivity.showGuideById(3, activity);
        }

        @Override
        public final boolean isGranted(Activity activity) {
            AppOpsManager aom = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            final int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the mode comes through the r_2 helper; below that checkOp reads the
                // usage-stats op for this uid and package.
                mode = r_2.a(aom, android.os.Process.myUid(), activity.getPackageName());
            } else {
                mode = aom.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                        activity.getPackageName());
            }
            // Only MODE_ALLOWED counts as granted; every other mode reads as not granted.
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static final class OverlayGuide extends PermissionGuide {
        public OverlayGuide(int i) {}

        @Override
        public final boolean isGranted(Activity activity) {
            final AppOpsManager aom = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            final int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the mode comes through the q_2 helper; below that checkOpNoThrow
                // reads the overlay op for this uid and package.
                mode = q_2.b(aom, android.os.Process.myUid(),
                        activity.getPackageName());
            } else {
                mode = aom.checkOpNoThrow(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(),
                        activity.getPackageName());
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        }

        @Override
        public final void openSettings(Activity activity) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
            // Dialog id 3 is shown from API 30 (R) and 4 below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                CommonGuideDialogActivity.showGuideById(3, activity);
            else
                CommonGuideDialogActivity.showGuideById(4, activity);
        }
    }

    public static final class AllFilesAccessGuide extends PermissionGuide {
        public AllFilesAccessGuide(int i) {}

        @Override
        public final boolean isGranted(Activity activity) {
            // Reports all-files access for the calling app. This key is only registered from API
            // 30, where this call exists.
            return Environment.isExternalStorageManager();
        }

        @Override
        public final void openSettings(Activity activity) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            // The explicit stock Settings component is used only if it resolves. Otherwise the
            // same action and package URI go out as an implicit intent with the default category.
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$AppManageExternalStorageActivity"));
            if (activity.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null)
                activity.startActivity(intent);
            else {
                Intent appDetailIntent = new Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                appDetailIntent.addCategory(Intent.CATEGORY_DEFAULT);
                activity.startActivity(appDetailIntent);
            }
            CommonGuideDialogActivity.showGuideById(4, activity);
        }
    }

    public static final class ExactAlarmGuide extends PermissionGuide {
        public ExactAlarmGuide(int i) {}

        @Override
        public final boolean isGranted(Activity activity) {
            ThLogger logger = PermissionHelper.logger;
            // canScheduleExactAlarms is available from API 31, matching the registry's level check
            // for this key.
            return ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
        }

        @Override
        public final void openSettings(Activity activity) {
            // The package URI scopes the exact-alarm request screen to this app.
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + activity.getPackageName())));
            CommonGuideDialogActivity.showGuideById(4, activity);
        }
    }

    public static final class NotificationGuide extends PermissionGuide {
        public NotificationGuide(int i) {}

        @Override
        public final boolean isGranted(Activity activity) {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        }

        @Override
        public final void openSettings(Activity activity) {
            // From API 26 this opens the app's notification settings, keyed by EXTRA_APP_PACKAGE.
            // If that launch throws, and on older levels, it opens the app details page instead.
            // No guide dialog is shown for this permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }
}
