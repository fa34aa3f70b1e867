/*
 * Lazily created singleton that initializes the permission setup: init stores the AppNameProvider
 * into the PermissionManager and records a priority order of permission type ids.
 */
package permissionguide;

import java.util.ArrayList;

public final class PermissionState {

    /**
     * Creating this singleton also creates the PermissionManager singleton, so init always writes
     * into the shared manager.
     */
    public final PermissionManager manager = PermissionManager.getInstance();
    public static volatile PermissionState sInstance;

    /**
     * Null until init runs; it then holds the boxed type ids in the order given.
     */
    public ArrayList list;

    public static PermissionState getInstance() {
        if (sInstance == null) {
            synchronized (PermissionState.class) {
                if (sInstance == null) {
                    sInstance = new PermissionState();
                }
            }
        }
        return sInstance;
    }

    public final void init(AppNameProvider appNameProvider, int[] priorityOrder) {
        manager.appNameProvider = appNameProvider;
        // Each init call replaces the list and the provider, so only the last call's values
        // remain.
        list = new ArrayList();
        for (int type : priorityOrder) {
            list.add(type);
        }
    }
}
