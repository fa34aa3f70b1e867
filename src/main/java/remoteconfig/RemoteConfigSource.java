/*
 * Declares the abstract value lookups a remote-config backend provides, plus one concrete helper,
 * b0, built on X. b0 turns the JSON object X returns for a key into a map of string values. A null
 * from X gives a null map rather than an empty one.
 */
package remoteconfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/** Where remote-config values come from; b0 reads a JSON object value as a string map. */
public abstract class RemoteConfigSource {
    public abstract void P();

    public abstract boolean R(String key);

    public abstract boolean T(String shortKey);

    public abstract double V(String shortKey);

    public abstract JSONArray W(String shortKey);

    public abstract JSONObject X(String shortKey);

    public abstract long Y(String shortKey);

    public abstract String e0(String shortKey);

    public abstract String g0();

    public abstract void m0();

    public final HashMap<String, String> b0(String shortKey) {
        JSONObject json = X(shortKey);
        if (json == null) {
            return null;
        }
        // HashMap keeps no key order, so entries may come back in a different order than in the
        // JSON.
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            // optString gives each value's text form. For example, {"a":1,"b":true} maps a to "1"
            // and b to "true", and a nested object becomes its JSON text.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
