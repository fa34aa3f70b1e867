/*
 * Adapts the manager to ConditionProcessor.ConditionSource: key checks go to remoteConfigSource.R
 * and condition arrays come from remoteConfigSource.W, with the field read at each call so a
 * replaced source is used.
 */
package remoteconfig;

import org.json.JSONArray;

public final class RemoteConfigValueSource implements ConditionProcessor.ConditionSource {
    public final BaseRemoteConfig owner;

    public RemoteConfigValueSource(final RemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isKnownKey(final String key) {
        return owner.remoteConfigSource.R(key);
    }

    @Override
    public final JSONArray getConditions(final String key) {
        return owner.remoteConfigSource.W(key);
    }
}
