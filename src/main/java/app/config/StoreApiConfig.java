/*
 * Builds the store API base URL from a host name read from remote config, which supplies a
 * built-in default host when no value is set.
 */
package app.config;


import app.concurrent.ThLogger;
import app.crypto.DesCipher;

import remoteconfig.RemoteConfigManager;

public final class StoreApiConfig {
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));

    static {
        DesCipher.decrypt(DesCipher.key, "");
    }

    public static String getServerUrl() {
        return "https://" + RemoteConfigManager.getInstance().getString("com_StoreApiServerHostName", "shop-server.example") + "/api/v2";
    }

    public static final class ConfigState {
        public Boolean value;
    }
}
