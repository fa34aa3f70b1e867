/*
 * Gives remote-config readers one set of typed getters on top of four abstract evaluators and a
 * key switch that subclasses supply. Each getter turns a plain key name into a ConfigKey. Unless
 * the postfix-disabled switch is on, that key is localized with the current language and a region.
 * The getter then either hands the key to an evaluator or, for doubles and strings, reads the
 * value straight from the concrete BaseRemoteConfig. Those direct reads cast this to
 * BaseRemoteConfig, so every subclass must be one, and they return the default until its ready
 * flag is set.
 */
package remoteconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;
import com.welvelix.common.util.LocaleHelper;
import config.ConfigKey;

public abstract class AbstractConfigReader {

    static {
        ThLogger.forTag("");
    }

    public abstract ConfigObject evaluateObject(ConfigKey key);


    public abstract boolean evaluateBoolean(ConfigKey key, boolean defaultValue);

    public abstract long evaluateLong(ConfigKey key, long defaultValue);

    public abstract String[] evaluateStringArray(ConfigKey key, String[] defaultValue);

    public abstract boolean isLanguageRegionPostfixDisabled(String key);

    public final double getDouble(String key) {
        ConfigKey localizedKey = buildKey(key);
        BaseRemoteConfig obj = (BaseRemoteConfig) this;
        // Fallback for getDouble when the config is not ready, the value can't be parsed or no
        // resolvable key exists; callers cannot pass their own default.
        double defaultVal = 0.01;
        if (!obj.ready) {
            BaseRemoteConfig.LOGGER.logDebug("getLong. RemoteConfigController is not ready, return default. Key: " + localizedKey + ", defaultValue:" + defaultVal);
        } else {
            String val = obj.resolveValue(localizedKey);

            // Parse value
            if (TextUtils.isEmpty(val)) {
                // Get value from source index
                String resolvedKey = ConfigKeyResolver.resolveKey(localizedKey, obj.placeholderResolver.checker,
                        false, ((AppContextHolder.appContext.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0));
                // An empty stored value falls back to resolving the key against the placeholder
                // checker, with debuggable builds also accepting a test_-prefixed key; with no
                // match the 0.01 default stays.
                if (!TextUtils.isEmpty(resolvedKey)) {
                    defaultVal = obj.remoteConfigSource.V(resolvedKey);
                }

            } else {
                ConfigValueParser valueParser = obj.valueParser;
                if (!valueParser.isEmpty(val)) {
                    // Non-empty values are trimmed and run through resolveChoices before parsing;
                    // a parse failure is logged and the default is returned.
                    val = valueParser.resolveChoices(val.trim());

                    try {
                        defaultVal = Double.parseDouble(val);
                    } catch (NumberFormatException | NullPointerException e) {
                        ConfigValueParser.logger.logError(null, e);
                    }
                }
            }
        }
        return defaultVal;
    }



    public final String getString(String key, String defaultValue) {
        ConfigKey localizedKey = buildKey(key);
        BaseRemoteConfig obj = (BaseRemoteConfig) this;
        if (!obj.ready) {
            BaseRemoteConfig.LOGGER.logDebug("getString. RemoteConfigController is not ready, return default. Key: " + localizedKey + ", defaultValue:" + defaultValue);
        } else {
            String val = obj.resolveValue(localizedKey);
            if (!TextUtils.isEmpty(val)) {
                // The caller's default goes to replacePlaceholders together with the stored value,
                // so the result is whatever that parser builds from both.
                defaultValue = obj.valueParser.replacePlaceholders(val, defaultValue);
            }
        }
        return defaultValue;
    }


    public final ConfigObject getConfigObject(String key) {
        return evaluateObject(buildRawKey(key));
    }

    @NonNull
    public final ConfigKey buildKey(String key) {
        return buildLocalizedKey(null, new String[]{key});
    }

    public final ConfigKey buildLocalizedKey(String keyPrefix, String[] keySplits) {
        ConfigKey key;
        // The switch is read through the subclass's isLanguageRegionPostfixDisabled; when it is
        // true the key carries no language or region.
        if (isLanguageRegionPostfixDisabled("com_LanguageRegionPostfixDisabled")) {
            key = new ConfigKey(keyPrefix, keySplits);
        } else {
            BaseRemoteConfig obj = (BaseRemoteConfig) this;
            // Region comes from the remote source when one is set, otherwise from the device
            // locale's country; language always comes from the device locale.
            String region = obj.remoteSource == null ? LocaleHelper.getCurrentLocale().getCountry() : obj.remoteSource.region;
            key = new KeyWithFallbacks(keyPrefix, LocaleHelper.getCurrentLocale().getLanguage(), region, keySplits);
        }

        return key;
    }

    @NonNull
    public final ConfigKey buildRawKey(String key) {
        // Unlike buildKey, which passes a null prefix, this passes an empty one; raw keys feed
        // getConfigObject, getBooleanRaw and getStringArray.
        return buildLocalizedKey("", new String[]{key});
    }

    public final long getLong(String key, long defaultValue) {
        return evaluateLong(buildKey(key), defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return evaluateBoolean(buildKey(key), defaultValue);
    }

    public final boolean getBooleanRaw(String key, boolean defaultValue) {
        return evaluateBoolean(buildRawKey(key), defaultValue);
    }

    public final String[] getStringArray(String key, String[] defaultValue) {
        return evaluateStringArray(buildRawKey(key), defaultValue);
    }
}
