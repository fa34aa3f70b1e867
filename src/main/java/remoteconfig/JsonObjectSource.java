/*
 * Adapts a JSON object to ConditionProcessor.ConditionSource. Key checks use has, and condition
 * lists come from optJSONArray, which gives null for an absent or non-array key.
 */
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonObjectSource implements ConditionProcessor.ConditionSource {
    public final JSONObject json;

    public JsonObjectSource(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    @Override
    public boolean isKnownKey(String key) {
        boolean has = this.json.has(key);
        return has;
    }

    @Override
    public JSONArray getConditions(String str) {
        JSONArray opt = this.json.optJSONArray(str);
        return opt;
    }
}
