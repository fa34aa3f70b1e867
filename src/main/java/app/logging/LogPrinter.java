/*
 * Prints through Log.println, so the priority picks the logcat level; the builder's defaults, tag
 * ThApp and VERBOSE, hold unless changed before construction.
 */
package app.logging;

import android.util.Log;

/**
 * Writes log lines to logcat under one tag, dropping those below the builder's level.
 */
public final class LogPrinter {

    public final String tag;
    public final int logLevel;

    public LogPrinter(Builder builder) {
        this.tag = builder.tag;
        this.logLevel = builder.logLevel;
    }

    public void logMessage(int priority, String message) {
        if (priority >= logLevel) {
            // String.valueOf turns a null message into the text "null".
            Log.println(priority, tag, String.valueOf(message));
        }
    }

    public void logMessage(int priority, String message, Throwable t) {
        if (priority >= logLevel) {
            // Example: with priority ERROR and logLevel WARN, the message prints, then a newline
            // and the stack trace.
            Log.println(priority, tag, message + '\n' + Log.getStackTraceString(t));
        }
    }

    public void logValue(int priority, Object value) {
        if (priority >= logLevel) {
            Log.println(priority, tag, value instanceof Throwable
                    ? Log.getStackTraceString((Throwable) value) : String.valueOf(value));
        }
    }

    public static final class Builder {
        public String tag = "ThApp";
        public int logLevel = Log.VERBOSE;
    }
}
