/*
 * Holds one lazily created, process-wide ConfigManager that has a report sender slot and an
 * untyped map of entries; callers reach it through getInstance.
 */
package app.cache;

import app.concurrent.ThLogger;
import report.config.ReportSender;

import java.util.HashMap;

public final class ConfigManager {
    public static ConfigManager instance = null;
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));
    public ReportSender cache;
    public final HashMap entries = new HashMap();

    /**
     * The unlocked null test skips locking once the instance exists, and the second test inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
}
