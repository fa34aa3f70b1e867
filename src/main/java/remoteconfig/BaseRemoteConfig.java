/*
 * Reads typed values out of remote config for ConfigKey lookups. Every getter first checks the
 * ready flag and returns its default, or null, until RemoteConfigInitializer sets it. After that
 * it turns the key into a raw string through resolveValue, which tries a condition value from
 * keyStore before a key built by ConfigKeyResolver and read from remoteConfigSource. JSON objects
 * and arrays are parsed once per key string and cached until RemoteConfigInitializer.refresh
 * clears both caches. The collaborator fields are injected by the initializer before ready is set,
 * so the getters only return defaults on a fresh instance.
 */
package remoteconfig;

import android.text.TextUtils;


import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import config.ConfigKey;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRemoteConfig extends AbstractConfigReader {
    public static final ThLogger LOGGER = new ThLogger(ThLogger.decrypt(""));
    /**
     * Supplies condition keys and condition values; its placeholder map is replaced each time
     * loadPlaceholders runs.
     */
    public volatile ConditionProcessor keyStore;
    public volatile ConfigKeyResolver placeholderResolver;
    /**
     * Parsed objects keyed by ConfigKey.toString(), filled lazily by evaluateObject and emptied on
     * every refresh.
     */
    public final HashMap<String, ConfigObject> jsonObjectCache = new HashMap<>();
    public final HashMap<String, ConfigArray> jsonArrayCache = new HashMap<>();
    public volatile ConfigValueParser valueParser;
    /**
     * Adapter handed to ConfigKeyResolver by the initializer, so key resolution can ask
     * remoteConfigSource.R whether a key exists.
     */
    public final ConfigKeyResolver.KeyExistence keyExistence = new ConfigKeyResolver.KeyExistence() {
        @Override
        public final boolean exists(final String key) {
            return remoteConfigSource.R(key);
        }
    };

    public ConfigReader jsonCache;
    public ConfigSettings remoteSource;

    /**
     * Stays false until RemoteConfigInitializer.initialize has wired every collaborator; while
     * false, the getters skip resolution entirely and return their defaults.
     */
    public volatile boolean ready = false;

    public volatile RemoteConfigSource remoteConfigSource;

    //region: data access

    @Override
    public final boolean evaluateBoolean(ConfigKey key, boolean defaultValue) {
        if (!ready) {
            LOGGER.logDebug("getBoolean. RemoteConfigController is not ready, return default."
                    + " Key: " + key + ", defaultValue: " + defaultValue);
            return defaultValue;
        }

        String stringRaw = resolveValue(key);
        // Null and empty both count as unset, so an empty remote string yields defaultValue rather
        // than reaching the parser.
        if (TextUtils.isEmpty(stringRaw)) {
            return defaultValue;
        }

        return valueParser.parseBooleanOrDefault(stringRaw, defaultValue);
    }

    @Override
    public final ConfigObject evaluateObject(ConfigKey key) {
        if (!ready) {
            LOGGER.logDebug("getRawJSONObject. RemoteConfigController is not ready, return default");
            return null;
        }

        String stringJson = resolveValue(key);
        if (TextUtils.isEmpty(stringJson)) {
            return null;
        }

        String keyStr = key.toString();
        // The cache is consulted only after resolveValue returns a value, so a key whose value
        // became empty returns null even if an old entry is still cached.
        if (jsonObjectCache.containsKey(keyStr)) {
            return jsonObjectCache.get(keyStr);
        }

        JSONObject json;
        try {
            json = new JSONObject(stringJson);
        } catch (JSONException e) {
            // Text that is not valid JSON is retried once after URL-decoding, e.g.
            // %7B%22a%22%3A1%7D decodes to {"a":1}; if both attempts fail nothing is cached, so
            // the same value is parsed again on the next call.
            try {
                json = new JSONObject(URLDecoder.decode(stringJson, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException e2) {
                LOGGER.logError(null, e);
                return null;
            }
        }

        ConfigObject config = new ConfigObject(jsonCache, json);
        jsonObjectCache.put(keyStr, config);

        return config;
    }

    @Override
    public final long evaluateLong(ConfigKey key, long defaultValue) {
        if (!ready) {
            LOGGER.logDebug("getLong. RemoteConfigController is not ready,"
                    + " return default. Key: " + key + ", defaultValue:" + defaultValue);
            return defaultValue;
        }

        String stringRaw = resolveValue(key);

        if (TextUtils.isEmpty(stringRaw)) {
            // fall back to reading the resolved key as a long directly
            String newValueKey = ConfigKeyResolver.resolveKey(
                    key, placeholderResolver.checker, false, ((AppContextHolder.context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0));
            // Once resolveKey yields a key its long is returned as is; defaultValue is used only
            // when no key can be resolved.
            if (!TextUtils.isEmpty(newValueKey)) {
                return remoteConfigSource.Y(newValueKey);
            }
            return defaultValue;
        }

        long result = defaultValue;

        // The trimmed string passes through resolveChoices before parsing; "42" gives 42, while
        // "4.2" or other non-integer text throws and leaves result at defaultValue.
        if (!valueParser.isEmpty(stringRaw)) {
            stringRaw = valueParser.resolveChoices(stringRaw.trim());

            try {
                result = Long.parseLong(stringRaw);
            } catch (NumberFormatException ignored) {
                ConfigValueParser.logger.logError(null, ignored);
            }
        }

        return result;
    }

    @Override
    public final boolean isLanguageRegionPostfixDisabled(final String shortKey) {
        if (!ready) {
            LOGGER.logDebug("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: "
                    .concat(shortKey));
            return false;
        }

        // Unlike the other getters, no ConfigKey resolution happens here: the short key goes
        // straight to remoteConfigSource.T.
        return remoteConfigSource.T(shortKey);
    }

    @Override
    public final String[] evaluateStringArray(ConfigKey key, String[] defaultValue) {
        if (!ready) {
            LOGGER.logDebug("getStringArray. RemoteConfigController is not ready,"
                    + " return default. Key: " + key);
            return defaultValue;
        }

        // Goes through getJsonArray, so it shares that method's cache and its URL-decoding
        // fallback.
        ConfigArray json = getJsonArray(key);
        if (json == null) {
            return defaultValue;
        }

        return valueParser.parseStringArray(json.array, defaultValue);
    }

    public final long getTime(ConfigKey key, long defaultValue) {
        if (!ready) {
            LOGGER.logDebug("getTime. RemoteConfigController is not ready,"
                    + " return default. Key: " + key + ", defaultValue: " + defaultValue);
            return defaultValue;
        }

        String stringRaw = resolveValue(key);
        if (TextUtils.isEmpty(stringRaw)) {
            return defaultValue;
        }

        // The parser takes defaultValue first and the raw string second.
        return valueParser.parseTimeOrDefault(defaultValue, stringRaw);
    }

    public final ConfigArray getJsonArray(ConfigKey key) {
        if (!ready) {
            LOGGER.logDebug("getJsonArray. RemoteConfigController is not ready, return default");
            return null;
        }

        String stringJson = resolveValue(key);
        if (TextUtils.isEmpty(stringJson)) {
            return null;
        }

        String keyStr = key.toString();
        // As in evaluateObject, an empty value returns null before any cached entry is looked at.
        if (jsonArrayCache.containsKey(keyStr)) {
            return jsonArrayCache.get(keyStr);
        }

        JSONArray json;

        try {
            json = new JSONArray(stringJson);
        } catch (JSONException e) {
            try {
                json = new JSONArray(URLDecoder.decode(stringJson, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException e2) {
                LOGGER.logError(null, e);
                return null;
            }
        }

        ConfigArray config = new ConfigArray(json, jsonCache);
        jsonArrayCache.put(keyStr, config);

        return config;
    }

    /**
     * Returns null when neither the condition lookup nor the key lookup gives a value; callers
     * treat null and empty the same.
     */
    public final String resolveValue(final ConfigKey key) {
        String value = null;

        // resolve condition key
        String conditionKey = keyStore.getConditionKey(key);
        if (!TextUtils.isEmpty(conditionKey)) {
            // A condition entry supplies its value from the optional "Value" field; a missing
            // field gives null and falls through to the key lookup below.
            value = keyStore.getValue(conditionKey, item -> item.optString("Value", null));
        }

        // resolve interval key
        if (TextUtils.isEmpty(value)) {
            // The last argument is true only in debuggable builds, taken from
            // ApplicationInfo.FLAG_DEBUGGABLE.
            String newValueKey = ConfigKeyResolver.resolveKey(
                    key,
                    placeholderResolver.checker,
                    false,
                    ((AppContextHolder.context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0));

            if (!TextUtils.isEmpty(newValueKey)) {
                value = remoteConfigSource.e0(newValueKey);
            }
        }

        return value;
    }
    //endregion

    public final void loadPlaceholders() {
        // One map read for com_ConditionPlaceholders is shared by keyStore and
        // jsonCache.conditions, while valueParser gets the separate com_Placeholders map.
        // keyStore, valueParser and jsonCache must already be set, as initialize does before
        // calling this.
        final HashMap placeholders = remoteConfigSource.b0(
                "com_ConditionPlaceholders");

        keyStore.placeholders = placeholders;
        valueParser.placeholders = remoteConfigSource.b0("com_Placeholders");
        jsonCache.conditions.placeholders = placeholders;
    }

    /**
     * Walks keyValue from index through nested objects and reads the last segment as a string.
     * With ["promo","banner","title"] and index 1 it takes object "banner" and returns its "title"
     * string; fewer than two segments, an index past the end or a missing object along the way
     * gives null.
     */
    public static String resolvePath(final ConfigObject json,
                                     final String[] keyValue,
                                     final int index) {
        if (keyValue.length < 2) {
            return null;
        }

        if (index >= keyValue.length) {
            return null;
        }

        if (index == keyValue.length - 1) {
            return json.getStringOrDefault(keyValue[index], null);
        }

        ConfigObject subJson = json.getObject(keyValue[index]);
        if (subJson == null) {
            return null;
        }

        return resolvePath(subJson, keyValue, index + 1);
    }
}
