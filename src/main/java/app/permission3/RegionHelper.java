/*
 * Picks the region the app uses. A non-empty "fake_region" string in the private "main"
 * SharedPreferences overrides the region from AppUtils.getRegion.
 */
package app.permission3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.concurrent.ThLogger;

import com.welvelix.common.util.AppUtils;

public final class RegionHelper {
    public static final int defaultIndex;

    static {
        String key = ThLogger.xorKey;
        defaultIndex = 0;
    }

    public static String getRegion(Application application) {
        SharedPreferences preferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        String fakeRegion = preferences == null ? null : preferences.getString("fake_region", null);
        // An empty string counts as unset, just like a missing key. The value is then read a
        // second time and returned.
        if (!TextUtils.isEmpty(fakeRegion)) {
            SharedPreferences preferences1 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            return preferences1 != null ? preferences1.getString("fake_region", null) : null;
        }
        return AppUtils.getRegion(application);
    }
}
