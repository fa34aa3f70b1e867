/*
 * Checks for one vendor: the manufacturer must equal the fixed name ignoring case, or the
 * lowercased brand must contain it.
 */
package device.rom;

import android.os.Build;

public final class SamsungChecker extends RomVersionProvider.DefaultVersionProvider {

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.toLowerCase().contains("samsung");
    }
}
