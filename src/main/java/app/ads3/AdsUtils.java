/*
 * Two helpers for ad setup: one turns the device's Settings.Secure android_id into an upper-case
 * MD5 hex string, or null if MD5 is unavailable; the other tests whether an elapsedRealtime
 * timestamp lies within a given number of hours.
 */
package app.ads3;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import app.concurrent.ThLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AdsUtils {

    public static final ThLogger LOG = new ThLogger("AdsUtils");

    public static String getHashedAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        LOG.logDebug("android_id:" + androidId);
        String mdResult;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(androidId.getBytes());

            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                // OR-ing 0x100 forces three hex digits and substring(1, 3) keeps the low two, so
                // byte 0x0A becomes "10a" and then "0a"; 16 digest bytes give 32 characters.
                hexString.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1, 3));
            }

            mdResult = hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            LOG.logError(null, e);
            mdResult = null;
        }

        return mdResult;
    }

    public static boolean isWithinHours(int hours, long time) {
        // time must come from SystemClock.elapsedRealtime. The 60L factors make the product a
        // long, so hours 4 gives 14,400,000 ms; a future time gives a negative gap and returns
        // true.
        return SystemClock.elapsedRealtime() - time < hours * 60L * 60L * 1000L;
    }
}
