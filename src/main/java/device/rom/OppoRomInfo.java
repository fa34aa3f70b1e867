/*
 * Reports the ROM version from the ro.build.version.opporom system property and hands out one
 * shared instance through getInstance.
 */
package device.rom;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.concurrent.ThLogger;

import com.welvelix.common.util.AppUtils;

public final class OppoRomInfo extends RomVersionProvider.DefaultVersionProvider {

    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));
    @SuppressLint("StaticFieldLeak")
    public static OppoRomInfo instance;

    public static OppoRomInfo getInstance() {
        // The instance is created lazily, and the second null check inside the class lock stops
        // two racing threads from each building one.
        if (instance == null) {
            synchronized (OppoRomInfo.class) {
                if (instance == null) {
                    instance = new OppoRomInfo();
                }
            }
        }
        return instance;
    }

    @Override
    @Nullable
    public final String getVersion() {
        return AppUtils.getSystemProperty("ro.build.version.opporom");
    }
}
