/*
 * Value holder carrying the manager, the settings and the app's RemoteConfigListener from
 * RemoteConfigManager.init to RemoteConfigInitializer, which casts its ConfigBinding back to this
 * class.
 */
package remoteconfig;

public final class RemoteConfigBinding implements ConfigBinding {
    public final RemoteConfigManager configManager;
    public final ConfigSettings remoteSource;
    public final RemoteConfigListener callback;

    public RemoteConfigBinding(
            final RemoteConfigManager manager,
            final ConfigSettings remoteSource,
            final RemoteConfigListener callback) {

        this.configManager = manager;
        this.remoteSource = remoteSource;
        this.callback = callback;
    }
}
