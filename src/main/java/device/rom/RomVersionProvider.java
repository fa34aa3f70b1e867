/*
 * Holds the VersionProvider contract and DefaultVersionProvider, whose getVersion returns null, so
 * any subclass that does not override it reports no version.
 */
package device.rom;

import androidx.annotation.Nullable;

import app.concurrent.ThLogger;

public final class RomVersionProvider {

    @Nullable
    public static DefaultVersionProvider instance;
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));

    public interface VersionProvider {
        @Nullable
        String getVersion();
    }

    public static class DefaultVersionProvider implements VersionProvider {

        @Override
        public String getVersion() {
            return null;
        }
    }
}
