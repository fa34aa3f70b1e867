/*
 * Reads app-wide settings from the "app_config" preference store: a private-box flag, the install
 * time and the date of the last failed unlock. Reads go through the shared PrefStore, except the
 * presence check for the unlock date, which opens the same named SharedPreferences file directly.
 */
package com.welvelix.message.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.concurrent.PrefStore;

import java.util.Date;

public final class AppConfig {
    public static final PrefStore configPrefs = new PrefStore("app_config");
    
    private static final String PREF_IS_PRIVATE_BOX = "is_private_box";

    private static final String PREF_INSTALL_TIME = "install_time";

    public static boolean isPrivateBox(Context context) {
        return configPrefs.getBoolean(context, PREF_IS_PRIVATE_BOX, false);
    }

    public static long getInstallTime(Context context) {
        return configPrefs.getLong(context, 0L, PREF_INSTALL_TIME);
    }

    private static final String PREF_LAST_UNLOCK_FAIL_DATE = "last_unlock_fail_date";

    public static Date getLastUnlockFailDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // Checking contains first makes a missing entry return null instead of a Date built from
        // the fallback 0L.
        if (prefs != null && prefs.contains(PREF_LAST_UNLOCK_FAIL_DATE)) {
            long time = configPrefs.getLong(context, 0L, PREF_LAST_UNLOCK_FAIL_DATE);
            return new Date(time);
        } else {
            return null;
        }
    }
}
