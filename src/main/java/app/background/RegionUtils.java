/*
 * Works out the region code for the app and fetches the Google advertising id info. A non-empty
 * string stored under "fake_region" in the private "app_config" preferences takes precedence over
 * the device region. Any failure while fetching the advertising id is logged and turned into null.
 */
package app.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.concurrent.ThLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welvelix.common.util.AppUtils;

public final class RegionUtils {

    public static final ThLogger logger = new ThLogger("PCUtils");

    public static String getRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        String temp = preferences == null ? null : preferences.getString("fake_region", null);

        // TextUtils.isEmpty treats both a missing key (null) and a stored empty string as no
        // override, so either case falls back to the device region.
        if (TextUtils.isEmpty(temp)) {
            return AppUtils.getDeviceRegion(context);
        } else {
            SharedPreferences preferences2 = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            return preferences2 == null ? null : preferences2.getString("fake_region", null);
        }
    }

    /** The Google advertising id info, or null when Play services can't give one. */
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            logger.logError("getAdvertisingIdInfo", e);
            return null;
        }
    }
}
