/*
 * Pairs the remote-logging printer with its builder and maps a logger threshold to a printer
 * level.
 */
package app.concurrent;

import android.util.Log;

import app.logging.LogPrinter;

/**
 * The printer ThLogger writes through while remote logging is on, and the builder it came from.
 */
public final class RemoteLoggerHolder {

    /**
     * volatile so a printer swapped on one thread is seen by loggers on others.
     */
    public volatile LogPrinter printer;
    public LogPrinter.Builder builder;

    /**
     * ThLogger passes a message when the level is below its priority; the printer passes it when
     * its priority is at least the printer level, so the printer level is one above.
     */
    public static int toPrinterLevel(int level) {
        // Clamped to android.util.Log's range: DEBUG (3) gives 4, and ASSERT (7) stays 7 rather
        // than 8.
        return Math.min(Math.max(level + 1, Log.VERBOSE), Log.ASSERT);
    }
}
