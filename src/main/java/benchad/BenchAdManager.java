/*
 * A process-wide singleton holding the enabled flag and the provider list; both fields are public
 * and unsynchronized, so callers read and change them directly.
 */
package benchad;

import java.util.ArrayList;

import bench.BenchAdProvider;

/**
 * The bench ad providers of the app. Nothing registers a provider in this build, so the list stays
 * empty and bench ads stay disabled.
 */
public final class BenchAdManager {

    private static volatile BenchAdManager instance;

    public boolean enabled;
    public final ArrayList<BenchAdProvider> benchAds = new ArrayList<>();

    public static BenchAdManager getInstance() {
        if (instance == null) {
            synchronized (BenchAdManager.class) {
                if (instance == null) {
                    instance = new BenchAdManager();
                }
            }
        }
        return instance;
    }
}
