package app.transfer;

import config.LocalizedConfigKey;

/**
 * Callback told, with a version number, when an entry keyed by a LocalizedConfigKey is updated or
 * removed.
 */
public interface ConfigListener {
    void onEntryUpdated(LocalizedConfigKey key, int version, boolean ignored);
    void onEntryRemoved(LocalizedConfigKey key, int version);
}
