package app.logging;

/**
 * The shared printer used by loggers that have not built their own.
 */
public final class RemoteLog {

    public static volatile LogPrinter printer;

    /**
     * synchronized so that threads racing here build only one printer.
     */
    public static synchronized void ensureInitialized() {
        if (printer == null) {
            printer = new LogPrinter(new LogPrinter.Builder());
        }
    }
}
