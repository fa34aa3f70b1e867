/*
 * Runnable that reports the storage-permission state to analytics. It always sends
 * "PermissionGrant" with the key "Usage" set to "true" or "false". When permission is not granted,
 * it also sends "PermissionGrantFailDevice" with manufacturer and SDK level. It reads
 * AppContextHolder.application, which must be set before run.
 */
package app.permission3;

import android.app.Application;
import android.os.Build;

import app.concurrent.AppContextHolder;

import analytics.Analytics;

import java.util.HashMap;

public final class UsageTrackTask implements Runnable {
    public final PermissionHelper.PermissionCallback callback;
    public final String eventKey;

    public UsageTrackTask(PermissionCallbackImpl callback) {
        this.callback = callback;
        // Fixed to "Usage", so both events carry their value under the same parameter key.
        this.eventKey = "Usage";
    }

    @Override
    public final void run() {
        PermissionHelper.PermissionCallback callback = this.callback;
        ((PermissionCallbackImpl) callback).getClass();
        Application app = AppContextHolder.application;

        boolean isStorageGranted = PermissionHelper.isStorageGranted(app);

        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put(this.eventKey, String.valueOf(isStorageGranted));
        analytics.sendEvent("PermissionGrant", eventParams);

        if (!isStorageGranted) {
            Analytics analytics2 = Analytics.getInstance();
            HashMap<String, Object> failParams = new HashMap<>();
            // Joins manufacturer and API level with an underscore; for example, a device on API 30
            // gives "<MANUFACTURER>_30".
            failParams.put(this.eventKey, Build.MANUFACTURER + "_" + Build.VERSION.SDK_INT);
            analytics2.sendEvent("PermissionGrantFailDevice", failParams);
        }
    }
}
