/*
 * Resolves keys in a JSON config object and coerces the result to strings, ints or doubles. Every
 * lookup goes through resolveValue. It first tries condition-based keys when a global flag is on,
 * then falls back to the plain key or to one built from the device language and the configured
 * region. The reader holds the parser, the settings and a single ConditionProcessor, which every
 * ConfigObject and ConfigArray made from it shares.
 */
package remoteconfig;

import android.text.TextUtils;


import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;


import com.welvelix.common.util.LocaleHelper;

import config.ConfigKey;


import java.util.Locale;

import org.json.JSONObject;

public final class ConfigReader {
    public final ConfigSettings settings;
    public final ConfigValueParser parser;
    public final String language;
    public final ConditionProcessor conditions;

    public ConfigReader(ConfigValueParser configValueParser, ConfigSettings remoteConfig) {
        String logTag = ThLogger.globalTag;
        this.settings = remoteConfig;
        this.parser = configValueParser;

        Locale locale = LocaleHelper.getLocale();
        String tmp = locale.getLanguage();
        // Lower-cased once at construction, so this reader does not see later locale changes.
        this.language = tmp.toLowerCase();

        this.conditions = new ConditionProcessor(remoteConfig);
    }

    public String getString(JSONObject remoteConfig, String key, String defaultValue) {
        Object data = resolveValue(key, remoteConfig);
        final boolean valid = data instanceof String;

        // A value that is not a string, such as an Integer 5, becomes "5". Only a missing value
        // falls back to defaultValue.
        String result = data != null ? String.valueOf(data) :
                null;

        if (valid) result = (String) data;
        result = result != null ? result : defaultValue;

        return result;
    }

    public int getInt(JSONObject remoteConfig, String key, int defaultVal) {
        Object data = resolveValue(key, remoteConfig);
        Integer value = null;

        // An Integer is used as is, and other numbers are narrowed by intValue. Strings are parsed
        // as a double and then narrowed, so "2.9" gives 2, and string values beyond the int range
        // clamp to Integer.MAX_VALUE or MIN_VALUE. Strings that do not parse fall back to
        // defaultVal.
        boolean validNumber = data instanceof Integer;
        if (validNumber) value = (Integer) data;
        else {
            boolean isNumber = data instanceof Number;
            if (isNumber) value = ((Number) data).intValue();
            else {
                validNumber = data instanceof String;
                if (validNumber) {
                    try {
                        Double doubleVal = Double.parseDouble((String) data);
                        value = doubleVal.intValue();
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        int result = value != null ? value : defaultVal;
        return result;
    }

    public double getDouble(JSONObject remoteConfig, String key) {
        Object data = resolveValue(key, remoteConfig);

        Double value = null;
        final boolean validDouble = data instanceof Double;
        if (validDouble) value = (Double) data;
        else {
            boolean validNumber = data instanceof Number;
            if (validNumber) value = ((Number) data).doubleValue();
            else {
                validNumber = data instanceof String;
                if (validNumber) {
                    try {
                        value = Double.parseDouble((String) data);
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        int empty = 0;
        // There is no caller default, so a missing or non-numeric value returns 0.
        double result = value != null ? value : empty;
        return result;
    }

    // Looks the key up through the conditions first, then with language and region postfixes.
    public Object resolveValue(String key, JSONObject remoteConfig) {
        final String[] variants = {key};
        Object result = null;

        // The do-while(false) block only provides break points, so every path reaches the single
        // return.
        do {
            if (remoteConfig == null) break;

            ConditionProcessor conditionProcessor = this.conditions;
            RemoteConfigManager manager = RemoteConfigManager.getInstance();
            boolean isEnabled = manager.getBoolean("com_ConditionEnabled", false);
            if (isEnabled) {
                // Each call replaces the shared processor's source with this object, so the
                // condition lookup reads the object passed in now.
                conditionProcessor.source = new JsonObjectSource(remoteConfig);
                String str = conditionProcessor.getConditionKey(new ConfigKey(null, variants));
                boolean isEmpty = TextUtils.isEmpty(str);

                if (!isEmpty) {
                    // A matched condition item supplies its "Value" field. A non-null result skips
                    // the key-variant lookup entirely.
                    result = conditionProcessor.getValue(str, item -> item.opt("Value"));
                }
            }

            ConfigKey configKey;
            boolean hasNoConditionPostfix = null != result;
            if (hasNoConditionPostfix) break;

            manager = RemoteConfigManager.getInstance();
            boolean isDisabled = manager.getBoolean("com_LanguageRegionPostfixDisabled", false);

            // The language and region variant is dropped only when the global flag disables it and
            // this object does not opt back in with LanguageRegionPostfixEnabled.
            if (isDisabled && !remoteConfig.optBoolean("LanguageRegionPostfixEnabled")) {
                configKey = new ConfigKey(null, variants);
            } else {
                configKey = new KeyWithFallbacks(null, this.language, this.settings.region, variants);
            }

            ConfigKeyResolver.KeyExistence callback = remoteConfig::has;
            // The last argument is true when the app is built debuggable. An empty or null
            // resolved key gives a null result.
            String mRawKey = ConfigKeyResolver.resolveKey(configKey, callback, false, ((AppContextHolder.context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0));

            boolean hasRawKey = !TextUtils.isEmpty(mRawKey);
            result = hasRawKey ? remoteConfig.opt(mRawKey) : null;
        } while (false);

        return result;
    }
}
