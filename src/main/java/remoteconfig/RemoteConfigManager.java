/*
 * Process-wide remote config singleton that starts Firebase setup when enabled, holds the
 * listeners RemoteConfigInitializer notifies, and applies the event whitelist or blacklist from
 * remote config to Analytics.
 */
package remoteconfig;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashSet;

import listeners.RemoteConfigUpdateHandler;

/**
 * Remote config controller singleton.
 */
public final class RemoteConfigManager extends BaseRemoteConfig {
    public static volatile RemoteConfigManager instance;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls create at most one
     * instance.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * Settings are stored even when RemoteConfigProvider.enabled is false; then no Firebase setup
     * starts here, and the getters keep returning defaults unless ready is set elsewhere.
     */
    public void init(FirebaseRemoteConfigHelper helper, ConfigSettings settings, RemoteConfigListener listener) {
        remoteSource = settings;
        if (RemoteConfigProvider.enabled) {
            new RemoteConfigProvider(helper).setup(new RemoteConfigBinding(this, settings, listener));
        }
    }

    /**
     * RemoteConfigInitializer iterates this list inside synchronized blocks on the list itself, so
     * additions should lock it too.
     */
    public final ArrayList<ReadyListener> readyListeners = new ArrayList<>();

    public interface ReadyListener {
        void onReady();

        void onRefresh();
    }

    /**
     * Both callbacks call controller.update(), so subclasses must also be
     * RemoteConfigUpdateHandler or the cast throws ClassCastException.
     */
    public abstract static class ReadyListenerAdapter implements ReadyListener {
        @Override
        public final void onReady() {
            ((RemoteConfigUpdateHandler) this).controller.update();
        }

        @Override
        public final void onRefresh() {
            ((RemoteConfigUpdateHandler) this).controller.update();
        }
    }

    //region: event filters

    public static void loadEventFilters(RemoteConfigManager configManager) {
        final RemoteConfigManager manager = RemoteConfigManager.getInstance();
        ConfigArray eventWhitelist = manager.getJsonArray(manager.buildKey("com_EventWhitelist"));
        // A whitelist, when present, replaces the Analytics whitelist and the blacklist is not
        // read; with neither set, Analytics keeps its current sets.
        if (eventWhitelist != null) {
            HashSet<String> whitelist = new HashSet<>();
            int length = eventWhitelist.length();
            for (int i = 0; i < length; i++) {
                whitelist.add(eventWhitelist.getString(i));
            }

            Analytics.get().eventWhitelist = whitelist;
        } else {
            ConfigArray eventBlacklist = manager.getJsonArray(manager.buildKey("com_EventBlacklist"));
            if (eventBlacklist != null) {
                HashSet<String> blacklist = new HashSet<>();
                int length = eventBlacklist.length();
                for (int i = 0; i < length; i++) {
                    blacklist.add(eventBlacklist.getString(i));
                }
                Analytics.get().eventBlacklist = blacklist;
            }
        }
    }
}
