/*
 * Keeps the process-wide permission state: a lazily created singleton, a device-specific
 * PermissionUtil chosen on first use, and the AppNameProvider. The provider is filled in by
 * PermissionState.init, and getAppNameProvider throws until then. The util is picked from system
 * properties and Build fields, and the first matching check decides.
 */
package permissionguide;

import android.os.Build;
import android.text.TextUtils;

import app.permission2.GenericPermissionHelper;
import app.permission2.GenericPermissionUtil;
import app.permission2.HuaweiPermissionUtil;
import app.permission2.MiuiPermissionUtil;
import app.permission2.OnePlusPermissionUtil;
import app.permission2.OppoPermissionUtil;
import app.permission2.SamsungPermissionHelper;

import com.welvelix.common.util.AppUtils;

import device.rom.SamsungChecker;

public final class PermissionManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile PermissionManager sInstance;
    /**
     * Static and shared by all callers; it stays null until getPermissionUtil first runs.
     */
    public static PermissionUtil permissionUtil;
    /**
     * Set by PermissionState.init; stays null until then.
     */
    public AppNameProvider appNameProvider;

    public static PermissionManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    public static PermissionUtil getPermissionUtil() {
        if (permissionUtil != null) {
            return permissionUtil;
        }

        // Picks the vendor-specific implementation once and caches it
        if (SamsungChecker.isSamsung()) {
            permissionUtil = new SamsungPermissionHelper();
        } else if (AppUtils.getSystemProperty("ro.build.display.id").toLowerCase().contains("oneplus")) {
            permissionUtil = new OnePlusPermissionUtil();
        } else if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.miui.ui.version.name"))) {
            permissionUtil = new MiuiPermissionUtil();
        } else if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.build.version.opporom"))) {
            permissionUtil = new OppoPermissionUtil();
        } else if (Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            // Build.MODEL must contain lowercase "vivo" exactly, while Build.MANUFACTURER is
            // compared ignoring case.
            permissionUtil = new GenericPermissionHelper();
        } else if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.build.version.emui"))
                || Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            permissionUtil = new HuaweiPermissionUtil();
        } else {
            // Reached only when no check above matches; because the checks run top to bottom, a
            // device that passes several gets the earliest matching branch's util.
            permissionUtil = new GenericPermissionUtil();
        }
        return permissionUtil;
    }

    public final AppNameProvider getAppNameProvider() {
        if (appNameProvider == null) {
            // Thrown whenever init has not stored a provider, for example when
            // openAccessibilitySettings runs before PermissionState.init.
            throw new IllegalStateException("Call init first!");
        }
        return appNameProvider;
    }
}
