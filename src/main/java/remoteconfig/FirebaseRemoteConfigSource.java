/*
 * Implements the RemoteConfigSource reads on top of FirebaseRemoteConfigHelper. Each typed read
 * returns a fallback of false, 0 or null when the helper is not ready or hasKey finds no key. Most
 * reads first swap in a "test_" key in debuggable builds; R and T use the key exactly as given.
 */
package remoteconfig;


import app.concurrent.ThLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseRemoteConfigSource extends RemoteConfigSource {
    @Override
    public final void P() {
        ThLogger logger = FirebaseRemoteConfigHelper.LOGGER;
    }

    @Override
    public final boolean R(final String key) {
        return FirebaseRemoteConfigHelper.hasKey(key);
    }

    @Override
    public final boolean T(final String shortKey) {
        if (!FirebaseRemoteConfigHelper.isReady()) {
            FirebaseRemoteConfigHelper.LOGGER.logDebug("Frc is not ready, key:".concat(shortKey));
        } else if (FirebaseRemoteConfigHelper.hasKey(shortKey)) {
            return FirebaseRemoteConfigHelper.firebaseConfig.getBoolean(shortKey);
        }

        return false;
    }

    @Override
    public final double V(final String shortKey) {
        // 0 is returned both for an absent key and when the helper is not ready.
        double value = 0;

        if (!FirebaseRemoteConfigHelper.isReady()) {
            FirebaseRemoteConfigHelper.LOGGER.logDebug("Frc is not ready. Key:" + shortKey);
        } else {
            final String newShortKey = FirebaseRemoteConfigHelper.withTestPrefix(shortKey);
            if (FirebaseRemoteConfigHelper.hasKey(newShortKey)) {
                value = FirebaseRemoteConfigHelper.firebaseConfig.getDouble(newShortKey);
            }
        }

        return value;
    }

    @Override
    public final JSONArray W(String shortKey) {
        // Parses the string value as a JSON array; an absent key or text that is not an array
        // gives null, with the parse error logged.
        JSONArray jsonArray = null;

        if (!FirebaseRemoteConfigHelper.isReady()) {
            FirebaseRemoteConfigHelper.LOGGER.logDebug("Frc is not ready. Key:" + shortKey);
        } else {
            final String newShortKey = FirebaseRemoteConfigHelper.withTestPrefix(shortKey);
            if (FirebaseRemoteConfigHelper.hasKey(newShortKey)) {
                String conditionsString = FirebaseRemoteConfigHelper.firebaseConfig.getString(newShortKey);

                try {
                    jsonArray = new JSONArray(conditionsString);
                } catch (JSONException e) {
                    FirebaseRemoteConfigHelper.LOGGER.logError(null, e);
                }
            }
        }

        return jsonArray;
    }

    @Override
    public final JSONObject X(String shortKey) {
        // Same flow as W, but the string must parse as a JSON object.
        JSONObject json = null;

        if (!FirebaseRemoteConfigHelper.isReady()) {
            FirebaseRemoteConfigHelper.LOGGER.logDebug("Frc is not ready. Key:".concat(shortKey));
        } else {
            final String newShortKey = FirebaseRemoteConfigHelper.withTestPrefix(shortKey);
            if (FirebaseRemoteConfigHelper.hasKey(newShortKey)) {
                String jsonString = FirebaseRemoteConfigHelper.firebaseConfig.getString(newShortKey);

                try {
                    json = new JSONObject(jsonString);
                } catch (JSONException e) {
                    FirebaseRemoteConfigHelper.LOGGER.logError(null, e);
                }
            }
        }

        return json;
    }

    @Override
    public final long Y(final String shortKey) {
        return FirebaseRemoteConfigHelper.getLongValue(shortKey);
    }

    @Override
    public final String e0(String shortKey) {
        String value = null;

        if (!FirebaseRemoteConfigHelper.isReady()) {
            FirebaseRemoteConfigHelper.LOGGER.logDebug("Frc is not ready. Key:" + shortKey);
        } else {
            final String newShortKey = FirebaseRemoteConfigHelper.withTestPrefix(shortKey);
            if (FirebaseRemoteConfigHelper.hasKey(newShortKey)) {
                // The value is trimmed, so " abc " comes back as "abc" and a whitespace-only value
                // becomes empty, which BaseRemoteConfig treats as unset.
                value = FirebaseRemoteConfigHelper.firebaseConfig.getString(newShortKey).trim();
            }
        }

        return value;
    }

    @Override
    public final String g0() {
        // Returns getLongValue's result as decimal text, so "0" when the helper is not ready or
        // the key is absent.
        return String.valueOf(FirebaseRemoteConfigHelper.getLongValue(""));
    }

    @Override
    public final void m0() {
        // Does nothing before the helper is ready; once ready it starts fetchAndActivate, whose
        // completion may lead to a refresh.
        if (FirebaseRemoteConfigHelper.isReady()
                && FirebaseRemoteConfigHelper.firebaseConfig != null) {

            FirebaseRemoteConfigHelper.fetchAndActivate();
        }
    }
}
