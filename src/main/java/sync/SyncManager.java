/*
 * Lazily creates one shared instance with double-checked locking. The volatile field makes the
 * finished object visible to every thread. sync() only writes a debug log line.
 */
package sync;

import app.concurrent.ThLogger;

/** Run by AdsAppDelegate on every remote config ready and refresh callback. */
public final class SyncManager {
    public static final ThLogger LOG = new ThLogger("SyncManager");
    private static volatile SyncManager instance;

    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                }
            }
        }
        return instance;
    }

    public void sync() {
        LOG.logDebug("sync");
    }
}
