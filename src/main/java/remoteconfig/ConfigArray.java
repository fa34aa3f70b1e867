/*
 * Wraps a JSON array so its elements are read through the shared ConfigReader: strings go through
 * placeholder and choice resolution, and object elements come back as ConfigObject instances bound
 * to the same reader.
 */
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigArray {
    public final JSONArray array;
    public final ConfigReader context;

    public ConfigArray(JSONArray jsonArray, ConfigReader configReader) {
        array = jsonArray;
        context = configReader;
    }

    public ConfigObject getObject(int i) {
        // Elements that are not objects, and indexes out of range, give null.
        JSONObject jsonObject = array.optJSONObject(i);
        if (jsonObject == null) {
            return null;
        } else {
            return new ConfigObject(context, jsonObject);
        }
    }

    @Override
    public String toString() {
        return array.toString();
    }

    public String getString(int i) {
        String str = array.optString(i);
        return context.parser.replacePlaceholders(str, "");
    }

    public int length() {
        return array.length();
    }
}
