package remoteconfig;

import xyz.fenvaria.messenger.MessengerApplication$initRemoteConfig$2;

public final class RemoteConfigBinding implements ConfigBinding {
    public final RemoteConfigManager configManager;
    public final ConfigSettings remoteSource;
    public final RemoteConfigListener callback;

    public RemoteConfigBinding(
            final RemoteConfigManager manager,
            final ConfigSettings remoteSource,
            final MessengerApplication$initRemoteConfig$2 callback) {

        this.configManager = manager;
        this.remoteSource = remoteSource;
        this.callback = callback;
    }
}
