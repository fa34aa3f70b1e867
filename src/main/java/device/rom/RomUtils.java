/*
 * Logger writes debug lines through Log.d under a fixed tag. The static instance uses "RomUtils",
 * and other classes build their own with their own tags.
 */
package device.rom;

import android.util.Log;

/** Logging of the ROM checks (overlay permission, MIUI settings screens). */
public final class RomUtils {

    public static final Logger logger = new Logger("RomUtils");

    public static final class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void d(String message, Throwable t) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(message), t);
        }
    }
}
