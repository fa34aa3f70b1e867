package com.klinker.android.logger;

/**
 * Stand-in for the Log class of Klinker's logger library (com.klinkerapps:logger), which
 * android-smsmms logs through but the build doesn't have: the calls android-smsmms makes, passed
 * to android.util.Log; the debug switch and log file path it sets are kept and not used.
 */
public final class Log {

    private static boolean debug;
    private static String path;

    private Log() {
    }

    public static void setDebug(boolean debug) {
        Log.debug = debug;
    }

    public static void setPath(String path) {
        Log.path = path;
    }

    public static boolean isLoggable(String tag, int level) {
        return android.util.Log.isLoggable(tag, level);
    }

    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
