/*
 * Reports the ROM version by reading the ro.build.version.emui system property through AppUtils;
 * the result may be null.
 */
package device.rom;

import androidx.annotation.Nullable;

import app.concurrent.ThLogger;

import com.welvelix.common.util.AppUtils;

public final class EmuiRomInfo extends RomVersionProvider.DefaultVersionProvider {

    public static EmuiRomInfo instance;

    static {
        ThLogger.decrypt("");
    }

    @Override
    @Nullable
    public final String getVersion() {
        return AppUtils.getSystemProperty("ro.build.version.emui");
    }
}
