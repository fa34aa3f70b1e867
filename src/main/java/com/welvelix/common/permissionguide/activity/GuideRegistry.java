/*
 * Maps permission keys to suppliers of the guides that open each permission's settings screen and
 * check whether it is granted. Each supplier builds a new guide on every call, so guide state such
 * as the jumped flag is never shared between lookups. Keys for settings that exist only on newer
 * platform levels are registered only there. On older devices a lookup of those keys returns null.
 */
package com.welvelix.common.permissionguide.activity;

import android.os.Build;

import java.util.HashMap;

import util.Supplier;

public final class GuideRegistry extends HashMap<String, Supplier<PermissionRequestAutoCloseActivity.PermissionGuide>> {
    public GuideRegistry() {
        put("usage_stats", GuideRegistry::usageAccessProvider);
        put("float_window", GuideRegistry::overlayProvider);
        // All-files access settings and Environment.isExternalStorageManager exist from API 30
        // (R), so below that the "manage_all_file" key is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            put("manage_all_file", GuideRegistry::allFilesAccessProvider);
        }
        put("enable_notification", GuideRegistry::notificationProvider);
        // The exact-alarm request screen and canScheduleExactAlarms arrive with API 31 (S), so
        // this key is registered only from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            put("exact_alarm", GuideRegistry::exactAlarmProvider);
        }
    }

    /**
     * Each public provider forwards to a private factory. The constructor registers these
     * providers as method references that fit the Supplier type.
     */
    public static PermissionRequestAutoCloseActivity.PermissionGuide usageAccessProvider() {
        return createUsageAccessGuide();
    }

    public static PermissionRequestAutoCloseActivity.PermissionGuide notificationProvider() {
        return createNotificationGuide();
    }

    public static PermissionRequestAutoCloseActivity.PermissionGuide overlayProvider() {
        return createOverlayGuide();
    }

    public static PermissionRequestAutoCloseActivity.PermissionGuide allFilesAccessProvider() {
        return createAllFilesAccessGuide();
    }

    public static PermissionRequestAutoCloseActivity.PermissionGuide exactAlarmProvider() {
        return createExactAlarmGuide();
    }

    private static PermissionRequestAutoCloseActivity.PermissionGuide createUsageAccessGuide() {
        return new PermissionRequestAutoCloseActivity.UsageAccessGuide(0);
    }

    private static PermissionRequestAutoCloseActivity.PermissionGuide createOverlayGuide() {
        return new PermissionRequestAutoCloseActivity.OverlayGuide(0);
    }

    private static PermissionRequestAutoCloseActivity.PermissionGuide createAllFilesAccessGuide() {
        return new PermissionRequestAutoCloseActivity.AllFilesAccessGuide(0);
    }

    private static PermissionRequestAutoCloseActivity.PermissionGuide createNotificationGuide() {
        return new PermissionRequestAutoCloseActivity.NotificationGuide(0);
    }

    private static PermissionRequestAutoCloseActivity.PermissionGuide createExactAlarmGuide() {
        return new PermissionRequestAutoCloseActivity.ExactAlarmGuide(0);
    }
}
