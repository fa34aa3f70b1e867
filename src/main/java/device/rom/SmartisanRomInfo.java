/*
 * Reports the ROM version by reading the ro.smartisan.version system property through AppUtils;
 * the value may be null.
 */
package device.rom;

import androidx.annotation.Nullable;

import app.concurrent.ThLogger;

import com.welvelix.common.util.AppUtils;

public final class SmartisanRomInfo extends RomVersionProvider.DefaultVersionProvider {

    public static SmartisanRomInfo instance;

    static {
        ThLogger.decrypt("");
    }

    @Override
    @Nullable
    public final String getVersion() {
        return AppUtils.getSystemProperty("ro.smartisan.version");
    }
}
