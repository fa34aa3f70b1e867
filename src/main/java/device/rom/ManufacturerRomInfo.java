/*
 * Reports the ROM version as Build.DISPLAY, overriding the default provider's version.
 */
package device.rom;

import android.os.Build;

import androidx.annotation.Nullable;

public final class ManufacturerRomInfo extends RomVersionProvider.DefaultVersionProvider {

    public static ManufacturerRomInfo instance;

    @Override
    @Nullable
    public final String getVersion() {
        return Build.DISPLAY;
    }
}
