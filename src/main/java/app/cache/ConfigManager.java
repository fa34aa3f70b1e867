package app.cache;

import androidx.core.view.l_2;

import app.concurrent.ThLogger;

import java.util.HashMap;

public final class ConfigManager {
    public static ConfigManager instance = null;
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));
    public l_2 cache;
    public final HashMap entries = new HashMap();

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
