/*
 * Typed accessors over one JSON object. Each key is looked up through ConfigReader.resolveValue,
 * so conditions and language or region variants apply, and the raw value is then coerced to the
 * requested type. Strings, booleans and times go through the reader's string lookup and its
 * ConfigValueParser, while numbers, arrays and nested objects check the resolved object directly.
 * Nested arrays and objects are wrapped with the same reader, so they share its parser,
 * placeholders and condition state.
 */
package remoteconfig;

import app.concurrent.ThLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigObject {
    public final JSONObject json;
    public final ConfigReader context;

    public static final ThLogger logger = new ThLogger("");

    public ConfigObject(ConfigReader context, JSONObject json) {
        this.json = json;
        this.context = context;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public String getString(final String key) {
        return context.getString(json, key, null);
    }

    public String getStringOrDefault(final String key, final String value) {
        return context.getString(json, key, value);
    }

    public long getLong(final String key, long defaultValue) {
        // A Long is taken as is, and any other Number is truncated by longValue. A String is
        // parsed as a double and then truncated, so "12.9" gives 12 and "1e3" gives 1000. Anything
        // else, including a string that does not parse, returns defaultValue.
        Object o = context.resolveValue(key, json);
        Long parsed = null;

        final boolean isLong = o instanceof Long;
        if (isLong) parsed = (Long) o;
        else {
            final boolean isNumber = o instanceof Number;
            if (isNumber) parsed = ((Number) o).longValue();
            else {
                final boolean isString = o instanceof String;
                if (isString) {
                    try {
                        Double value = Double.parseDouble((String) o);
                        parsed = value.longValue();
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        return parsed == null ? defaultValue : parsed;
    }

    public boolean getBoolean(final String key, boolean defaultValue) {
        // Values that are not strings arrive converted with String.valueOf, so a JSON true reaches
        // the parser as "true".
        String value = context.getString(json, key, null);
        return context.parser.parseBooleanOrDefault(value, defaultValue);
    }

    /**
     * The default comes first here, the reverse of the other getters.
     */
    public long getTime(long defaultValue, final String key) {
        String value = context.getString(json, key, null);
        return context.parser.parseTimeOrDefault(defaultValue, value);
    }

    public ConfigArray getArray(final String key) {
        Object data = context.resolveValue(key, json);
        final boolean isJSONArray = data instanceof JSONArray;

        // A missing key or a value of any type other than JSONArray gives null rather than an
        // empty array.
        data = isJSONArray ? data : null;
        ConfigArray result = null;

        boolean validData = data != null;
        if (validData) result = new ConfigArray((JSONArray) data, context);

        return result;
    }

    public String[] getStringArray(final String key, final String[] defaultValue) {
        Object data = context.resolveValue(key, json);
        final boolean isArray = data instanceof JSONArray;

        data = isArray ? data : null;

        final boolean nonNull = data != null;
        return nonNull ? context.parser.parseStringArray((JSONArray) data, defaultValue) : defaultValue;
    }

    public ConfigObject getObject(final String key) {
        Object data = context.resolveValue(key, json);
        boolean valid = data instanceof JSONObject;

        data = valid ? data : null;
        ConfigObject result = null;
        if (data == null) return result;

        ConfigReader context = this.context;
        JSONObject jSONObject = (JSONObject) data;
        result = new ConfigObject(context, jSONObject);

        return result;
    }
}
