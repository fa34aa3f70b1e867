/*
 * Fallback provider whose getVersion returns an empty string instead of the inherited null, so
 * callers always get a non-null value.
 */
package device.rom;

import androidx.annotation.Nullable;

import app.concurrent.ThLogger;

public final class UnknownRomInfo extends RomVersionProvider.DefaultVersionProvider {

    public static UnknownRomInfo instance;

    static {
        ThLogger.decrypt("");
    }

    @Override
    @Nullable
    public final String getVersion() {
        return "";
    }
}
