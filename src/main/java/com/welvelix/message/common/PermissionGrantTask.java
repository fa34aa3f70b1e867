/*
 * Checks one permission through a supplied PermissionChecker and reports the result to Analytics
 * when run. Each run sends a "PermissionGrant" event that maps the permission name to "true" or
 * "false". A failed check also sends "PermissionGrantFailDevice" with the device maker and SDK
 * level, so failures can be grouped by device.
 */
package com.welvelix.message.common;

import android.os.Build;

import java.util.HashMap;

import analytics.Analytics;

public final class PermissionGrantTask implements Runnable {
    public final PermissionHelper.PermissionChecker checker;
    public final String permissionName;

    public PermissionGrantTask(PermissionHelper.PermissionChecker checker, String permissionName) {
        this.checker = checker;
        this.permissionName = permissionName;
    }

    @Override
    public final void run() {
        boolean granted = checker.isGranted();
        Analytics analytics = Analytics.getInstance();
        String paramName = "PermissionGrant";
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put(permissionName, String.valueOf(granted));
            analytics.sendEvent(paramName, params);
        }

        if (!granted) {
            Analytics analytics2 = Analytics.getInstance();
            String paramName2 = "PermissionGrantFailDevice";
            {
                HashMap<String, Object> params = new HashMap<>();
                // Manufacturer and SDK level are joined with an underscore, so a device on SDK 33
                // gives "<manufacturer>_33".
                params.put(permissionName, Build.MANUFACTURER + "_" + Build.VERSION.SDK_INT);
                analytics2.sendEvent(paramName2, params);
            }
        }
    }
}
