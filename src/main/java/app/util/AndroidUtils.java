/*
 * Static methods only; the private constructor stops instances.
 */
package app.util;

import android.content.Context;

import app.ump.UmpManager;

import com.welvelix.common.util.AppUtils;

/** Device checks of the ad director. */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /**
     * The UMP consent flow applies only in the EEA: the device's region (SIM, network, locale) is
     * looked up in UmpManager.EEA_COUNTRIES once and kept in UmpManager.cachedFlag.
     */
    public static boolean shouldRequestUmp(Context context) {
        // Null means not yet decided; once set, later calls return it without reading the region
        // again.
        if (UmpManager.cachedFlag == null) {
            UmpManager.cachedFlag = UmpManager.EEA_COUNTRIES.contains(AppUtils.getRegionCode(context));
        }
        return UmpManager.cachedFlag;
    }
}
