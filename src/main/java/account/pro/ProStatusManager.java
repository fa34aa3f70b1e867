/*
 * Decides whether pro features are on by checking, in order, the licence, a stored restore window
 * and a stored enable_pro_status flag, all read from AppConfig.configPrefs. getInstance hands out
 * one process-wide object built around the application context.
 */
package account.pro;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.WorkerThread;

import com.welvelix.message.common.AppConfig;

import app.licensing.LicenseManager;

public final class ProStatusManager {

    @SuppressLint("StaticFieldLeak")
    public static volatile ProStatusManager instance;
    public final Context appContext;

    public ProStatusManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ProStatusManager getInstance(Context context) {
        // The volatile field plus the second null check under the lock keep racing threads from
        // creating two instances.
        if (instance == null) {
            synchronized (ProStatusManager.class) {
                if (instance == null) {
                    instance = new ProStatusManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public final boolean isProActive() {
        boolean verify = LicenseManager.getInstance().isPro();
        if (!verify) {
            long currentTimeMillis = System.currentTimeMillis();

            long startTime = AppConfig.configPrefs.getLong(
                    appContext, 0, "restore_pro_start_time");

            long endTime = AppConfig.configPrefs.getLong(
                    appContext, 0, "restore_pro_end_time");

            // A window with a non-zero end that the current time has left, before its start or
            // after its end, is cleared from preferences. Example: start 1000, end 5000, now 6000
            // resets both to 0.
            if (endTime != 0L &&
                    (currentTimeMillis < startTime || currentTimeMillis > endTime)) {
                AppConfig.configPrefs.putLong(appContext, 0L, "restore_pro_start_time");
                AppConfig.configPrefs.putLong(appContext, 0L, "restore_pro_end_time");
                endTime = 0L;
                startTime = 0L;
            }

            // Once both values are 0, now < 0 fails, so only the enable_pro_status flag can still
            // grant pro.
            boolean startToRestore = currentTimeMillis >= startTime && currentTimeMillis < endTime;

            verify = startToRestore
                    || AppConfig.configPrefs.getBoolean(appContext, "enable_pro_status", false);
        }
        return verify;
    }

}
