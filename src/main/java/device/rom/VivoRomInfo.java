/*
 * Reports the ROM version from the ro.vivo.os.version system property and offers a lazily created
 * shared instance.
 */
package device.rom;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.concurrent.ThLogger;

import com.welvelix.common.util.AppUtils;

public final class VivoRomInfo extends RomVersionProvider.DefaultVersionProvider {

    @SuppressLint("StaticFieldLeak")
    public static VivoRomInfo instance;

    static {
        ThLogger.decrypt("");
    }

    public static VivoRomInfo getInstance() {
        // Created on first call; the recheck inside the synchronized block keeps racing threads
        // from building two instances.
        if (instance == null) {
            synchronized (VivoRomInfo.class) {
                if (instance == null) {
                    instance = new VivoRomInfo();
                }
            }
        }
        return instance;
    }

    @Override
    @Nullable
    public final String getVersion() {
        return AppUtils.getSystemProperty("ro.vivo.os.version");
    }

}
