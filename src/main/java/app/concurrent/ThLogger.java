/*
 * Logging facade whose tags are stored as hex strings XOR-encoded with a fixed key and decoded
 * when a logger is made. A static level gates every call. The static remoteLogging switch sends
 * output either to a LogPrinter, the one built by setLevel or else RemoteLog's shared printer, or
 * to android.util.Log under globalTag. Each instance prefixes its decoded tag to messages through
 * formatMessage, and init and registerTag must run before forClass, which depends on both.
 */
package app.concurrent;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.logging.LogPrinter;
import app.logging.RemoteLog;

public final class ThLogger {

    /**
     * Key bytes come from decoding this hex constant; decrypt reuses them through getBytes.
     */
    public static final String xorKey = new String(hexToBytes("676F6F645F6776"));

    /**
     * When true, forClass throws for a class with no registered tag instead of returning null.
     */
    public static boolean debug;

    public static volatile boolean remoteLogging = false;
    /**
     * Tag for every android.util.Log call; an instance's own tag appears only inside the message
     * prefix.
     */
    public static String globalTag = "ThApp";

    public final String tag;
    /**
     * Compared against android.util.Log priorities (VERBOSE 2 to ERROR 6) in shouldLog; the
     * default 6 equals ERROR, so even logError writes nothing until the level is lowered.
     */
    public static volatile int level = 6;

    /**
     * Holds the builder and printer that setLevel rebuilds; a null printer sends remote output to
     * RemoteLog's shared printer.
     */
    public static final RemoteLoggerHolder remoteLoggerHolder = new RemoteLoggerHolder();

    /**
     * Maps a class to its hex-encoded tag; a plain HashMap, so registration and lookup are not
     * synchronized.
     */
    public static final HashMap<Class<?>, String> tagByClass = new HashMap<>();


    /**
     * Stores the tag still encoded; a second registration for the same class replaces the first.
     */
    public static void registerTag(Class<?> clazz, String tag) {
        tagByClass.put(clazz, tag);
    }

    /**
     * Static, so no instance tag is added: remote mode passes the Number itself to logValue, while
     * local mode logs its text, or null, under globalTag.
     */
    public static void logNumber(Number number) {
        if (!shouldLog(Log.DEBUG)) return;
        if (remoteLogging) {
            LogPrinter printer = remoteLoggerHolder.printer;
            // With no printer built by setLevel, RemoteLog is initialized on demand and its shared
            // printer is used.
            if (printer == null) {
                RemoteLog.ensureInitialized();
                RemoteLog.printer.logValue(Log.DEBUG, number);
            } else {
                printer.logValue(Log.DEBUG, number);
            }
        } else {
            Log.i(globalTag, number == null ? "null" : number.toString());
        }
    }

    /**
     * Decodes the registered tag for the class; without one it returns null, or throws a
     * NullPointerException naming the class when debug is set, so callers must handle a null
     * logger.
     */
    public static ThLogger forClass(Class<?> clazz) {
        String tag = tagByClass.get(clazz);
        if (tag == null) {
            if (debug) {
                throw new NullPointerException("You must define the ThLogTag of the class, ".concat(clazz.getName()));
            }
            return null;
        }
        tag = decrypt(tagByClass.get(clazz));
        return new ThLogger(tag);
    }

    public ThLogger(String tag) {
        this.tag = tag;
    }

    public static String createTag(String encryptedHex) {
        return decrypt(encryptedHex);
    }

    public static ThLogger forTag(String encryptedHex) {
        return new ThLogger(createTag(encryptedHex));
    }

    public static void init(String tag, boolean debug) {
        globalTag = tag;
        ThLogger.debug = debug;
    }

    /**
     * XORs each decoded byte with key byte i modulo the key length, so the key repeats: with the
     * 7-byte key, input byte 7 uses key byte 0 again; the result is read as UTF-8.
     */
    public static String decrypt(String encryptedHex) {
        byte[] encryptedBytes = hexToBytes(encryptedHex);
        byte[] keyBytes = xorKey.getBytes();
        byte[] decryptedBytes = new byte[encryptedBytes.length];
        for (int i = 0; i < encryptedBytes.length; i++) {
            decryptedBytes[i] = (byte) (encryptedBytes[i] ^ keyBytes[i % keyBytes.length]);
        }
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }

    /**
     * Reads two hex digits per byte and ignores a trailing odd digit; "ff" parses to 255 and
     * byteValue wraps it to -1. A pair that fails to parse prints its stack trace and leaves that
     * byte 0.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int index = i * 2;
            try {
                int j = Integer.valueOf(hex.substring(index, index + 2), 16);
                bytes[i] = Integer.valueOf(j).byteValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * In remote mode the existing builder is reused, or a new one made, its logLevel set to the
     * converted level, and a fresh LogPrinter built from it; in local mode only the threshold
     * changes.
     */
    public static void setLevel(int level) {
        ThLogger.level = level;
        if (remoteLogging) {
            RemoteLoggerHolder remote = remoteLoggerHolder;
            int printerLevel = RemoteLoggerHolder.toPrinterLevel(level);
            LogPrinter.Builder existingBuilder = remote.builder;
            if (existingBuilder != null) {
                existingBuilder.logLevel = printerLevel;
                remote.builder = existingBuilder;
            } else {
                LogPrinter.Builder newBuilder = new LogPrinter.Builder();
                newBuilder.logLevel = printerLevel;
                remote.builder = newBuilder;
            }
            LogPrinter.Builder builder = remote.builder;
            remote.printer = new LogPrinter(builder);
        }
    }

    // A message is written only when the configured level is below its priority
    private static boolean shouldLog(int ordered) {
        // Example: after setLevel(3), INFO (4), WARN (5) and ERROR (6) pass while DEBUG (3) and
        // VERBOSE (2) do not.
        return level < ordered;
    }

    public void logInfo(String message) {
        if (!shouldLog(Log.INFO)) return;
        String strMessage = formatMessage(message);
        if (remoteLogging) {
            LogPrinter printer = remoteLoggerHolder.printer;
            if (printer == null) {
                RemoteLog.ensureInitialized();
                RemoteLog.printer.logMessage(Log.INFO, strMessage);
            } else {
                printer.logMessage(Log.INFO, strMessage);
            }
        } else {
            Log.i(globalTag, strMessage);
        }
    }

    /**
     * Picks one of four paths: neither argument logs the text [tag] null, a throwable alone is
     * logged with no message or prefix, a message alone is logged plain, and both are logged
     * together.
     */
    public void logError(String msg, Throwable t) {
        if (!shouldLog(Log.ERROR)) return;
        if (msg == null && t == null) {
            String formatted = formatMessage(null);
            if (remoteLogging) {
                LogPrinter printer = remoteLoggerHolder.printer;
                if (printer == null) {
                    RemoteLog.ensureInitialized();
                    RemoteLog.printer.logMessage(Log.ERROR, formatted);
                } else {
                    printer.logMessage(Log.ERROR, formatted);
                }
            } else {
                Log.e(globalTag, formatted);
            }
        } else {
            if (msg == null) {
                if (remoteLogging) {
                    LogPrinter printer = remoteLoggerHolder.printer;
                    if (printer == null) {
                        RemoteLog.ensureInitialized();
                        RemoteLog.printer.logValue(Log.ERROR, t);
                    } else {
                        printer.logValue(Log.ERROR, t);
                    }
                } else {
                    Log.e(globalTag, "", t);
                }
            } else {
                if (t == null) {
                    String formatted = formatMessage(msg);
                    if (remoteLogging) {
                        LogPrinter printer = remoteLoggerHolder.printer;
                        if (printer == null) {
                            RemoteLog.ensureInitialized();
                            RemoteLog.printer.logMessage(Log.ERROR, formatted);
                        } else {
                            printer.logMessage(Log.ERROR, formatted);
                        }
                    } else {
                        Log.e(globalTag, formatted);
                    }
                } else {
                    String formatted = formatMessage(msg);
                    if (remoteLogging) {
                        LogPrinter printer = remoteLoggerHolder.printer;
                        if (printer == null) {
                            RemoteLog.ensureInitialized();
                            RemoteLog.printer.logMessage(Log.ERROR, formatted, t);
                        } else {
                            printer.logMessage(Log.ERROR, formatted, t);
                        }
                    } else {
                        Log.e(globalTag, formatted, t);
                    }
                }
            }
        }
    }

    /**
     * Local mode writes debug output at info priority through Log.i, as logInfo, logVerbose and
     * logNumber do.
     */
    public void logDebug(String message) {
        if (!shouldLog(Log.DEBUG)) return;
        String strMessage = formatMessage(message);
        if (remoteLogging) {
            LogPrinter printer = remoteLoggerHolder.printer;
            if (printer == null) {
                RemoteLog.ensureInitialized();
                RemoteLog.printer.logMessage(Log.DEBUG, strMessage);
            } else {
                printer.logMessage(Log.DEBUG, strMessage);
            }
        } else {
            Log.i(globalTag, strMessage);
        }
    }

    public void logVerbose(String message) {
        if (!shouldLog(Log.VERBOSE)) return;
        String strMessage = formatMessage(message);
        if (remoteLogging) {
            LogPrinter printer = remoteLoggerHolder.printer;
            if (printer == null) {
                RemoteLog.ensureInitialized();
                RemoteLog.printer.logMessage(Log.VERBOSE, strMessage);
            } else {
                printer.logMessage(Log.VERBOSE, strMessage);
            }
        } else {
            Log.i(globalTag, strMessage);
        }
    }

    /**
     * Same four-way split as logError, at WARN priority and through Log.w locally.
     */
    public void logWarning(String msg, Exception t) {
        if (!shouldLog(Log.WARN)) return;
        if (msg == null && t == null) {
            String formatted = formatMessage(null);
            if (remoteLogging) {
                LogPrinter printer = remoteLoggerHolder.printer;
                if (printer == null) {
                    RemoteLog.ensureInitialized();
                    RemoteLog.printer.logMessage(Log.WARN, formatted);
                } else {
                    printer.logMessage(Log.WARN, formatted);
                }
            } else {
                Log.w(globalTag, formatted);
            }
        } else {
            if (msg == null) {
                if (remoteLogging) {
                    LogPrinter printer = remoteLoggerHolder.printer;
                    if (printer == null) {
                        RemoteLog.ensureInitialized();
                        RemoteLog.printer.logValue(Log.WARN, t);
                    } else {
                        printer.logValue(Log.WARN, t);
                    }
                } else {
                    Log.w(globalTag, "", t);
                }
            } else {
                if (t == null) {
                    String formatted = formatMessage(msg);
                    if (remoteLogging) {
                        LogPrinter printer = remoteLoggerHolder.printer;
                        if (printer == null) {
                            RemoteLog.ensureInitialized();
                            RemoteLog.printer.logMessage(Log.WARN, formatted);
                        } else {
                            printer.logMessage(Log.WARN, formatted);
                        }
                    } else {
                        Log.w(globalTag, formatted);
                    }
                } else {
                    String formatted = formatMessage(msg);
                    if (remoteLogging) {
                        LogPrinter printer = remoteLoggerHolder.printer;
                        if (printer == null) {
                            RemoteLog.ensureInitialized();
                            RemoteLog.printer.logMessage(Log.WARN, formatted, t);
                        } else {
                            printer.logMessage(Log.WARN, formatted, t);
                        }
                    } else {
                        Log.w(globalTag, formatted, t);
                    }
                }
            }
        }
    }

    /**
     * Prefixes the instance tag, so tag Net and message done give [Net] done; a null message
     * becomes the text null.
     */
    public String formatMessage(String message) {
        return "[" + tag + "] " + message;
    }
}
