/*
 * Counts whole days since install, with the install day as day one.
 */
package app.background;

import android.content.Context;

import com.welvelix.message.common.AppConfig;

public final class UsageUtils {

    private static final long DAY_MS = 86_400_000L;

    public static long getUseDays(Context context) {
        // E.g. 36 hours after install: 1 + 129600000 / 86400000 = 1 + 1 = 2; Math.max keeps a
        // clock set before install time at 1.
        long dayCount = 1 + (System.currentTimeMillis() - AppConfig.getInstallTime(context)) / DAY_MS;
        return Math.max(1, dayCount);
    }

}
