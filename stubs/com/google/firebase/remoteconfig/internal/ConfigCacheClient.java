// Stand-in for Firebase Remote Config, which no registry serves: holds one config set in memory.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigCacheClient {
    private volatile ConfigContainer container = new ConfigContainer(new JSONObject());

    public ConfigContainer getBlocking() {
        return container;
    }

    public void put(ConfigContainer container) {
        this.container = container;
    }
}
