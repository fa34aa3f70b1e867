/*
 * A lazily created singleton version provider whose version is a system property read through
 * AppUtils.
 */
package device.rom;

import androidx.annotation.Nullable;

import com.welvelix.common.util.AppUtils;

public final class SystemPropertyRomInfo extends RomVersionProvider.DefaultVersionProvider {

    public static SystemPropertyRomInfo instance;

    public static SystemPropertyRomInfo getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // class lock, keeps a second thread that also saw null from making another instance.
        if (instance == null) {
            synchronized (SystemPropertyRomInfo.class) {
                if (instance == null) {
                    instance = new SystemPropertyRomInfo();
                }
            }
        }
        return instance;
    }

    @Override
    @Nullable
    public final String getVersion() {
        return AppUtils.getSystemProperty("");
    }
}
