/*
 * Reads the remote BenchAdConfig object once, on first access, and keeps it for the life of the
 * process, so later remote config changes are not seen.
 */
package bench;

import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;

/**
 * Holds the remote "BenchAdConfig" object, or null when the remote config has none.
 */
public final class BenchConfigManager {

    private static volatile BenchConfigManager instance;

    public final ConfigObject config;

    private BenchConfigManager(ConfigObject config) {
        this.config = config;
    }

    public static BenchConfigManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check stops two threads from building two.
        if (instance == null) {
            synchronized (BenchConfigManager.class) {
                if (instance == null) {
                    instance = new BenchConfigManager(RemoteConfigManager.getInstance().getConfigObject("BenchAdConfig"));
                }
            }
        }
        return instance;
    }
}
