/*
 * Reads SharedPreferences values named by the remote config array "PreferenceReportParameter" and
 * turns each into a "file__key" entry for reporting. loadApps walks the array once and resolves
 * each entry's file, key and type, then reads the value with the getter for that type. The result
 * has one slot per config entry, in the same order, with null where an entry was skipped.
 */
package report.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.cache.AppListProvider;
import app.concurrent.ThLogger;
import config.ConfigHolder;
import remoteconfig.ConfigArray;
import remoteconfig.ConfigObject;

import java.util.ArrayList;

public final class PreferenceFeatureReportHandler implements AppListProvider {

    public static final ThLogger LOGGER = new ThLogger("PreferenceFeatureReportHandler");
    @Override
    public ArrayList loadApps(Context context) {
        ArrayList loadApps = new ArrayList();

        final ConfigObject configObject = ConfigHolder.getConfig();
        ConfigArray params = configObject == null ? null : configObject.getArray("PreferenceReportParameter");
        if (params == null) {
            LOGGER.logError("Parameter for PreferenceParameter is empty.", null);
            return null;
        }
        int pCount = params.length();
        for (int i = 0; i < pCount; i++) {
            ConfigObject param = params.getObject(i);
            String fileName = param.getStringOrDefault("file_name", null);
            KeyValuePair keyValuePair = null;
            if (TextUtils.isEmpty(fileName)) {
                LOGGER.logDebug("FileName is empty");
            } else {
                String key = param.getStringOrDefault("key", null);
                if (TextUtils.isEmpty(key)) {
                    LOGGER.logDebug("Key is empty");
                } else {
                    String type = param.getStringOrDefault("type", null);
                    if (TextUtils.isEmpty(type)) {
                        LOGGER.logDebug("Type is empty");
                    } else {
                        // A file name with no stored file still yields an empty preferences
                        // object, so every key in it reads as missing.
                        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                        if (sp != null) {
                            // A key missing from the file is reported as "DEFAULT". The switch,
                            // and with it the unknown-type check, runs only when the key exists,
                            // so an absent key gives "DEFAULT" whatever the type says.
                            String value = "DEFAULT";
                            // an unknown type yields a null entry
                            boolean knownType = true;
                            if (sp.contains(key)) {
                                try {//根据类型获取
                                    switch (type) {
                                        case "string":
                                            value = sp.getString(key, null);
                                            break;
                                        case "boolean":
                                            value = String.valueOf(sp.getBoolean(key, false));
                                            break;
                                        case "int":
                                            value = String.valueOf(sp.getInt(key, 0));
                                            break;
                                        case "long":
                                            value = String.valueOf(sp.getLong(key, 0));
                                            break;
                                        default:
                                            LOGGER.logError("Unknown type: " + type, null);
                                            knownType = false;
                                            break;
                                    }
                                } catch (ClassCastException ex) {
                                    LOGGER.logError(null, ex);
                                    value = "Exception: " + ex.getMessage();
                                }
                            }
                            if (knownType) {
                                // Example: file "settings" and key "theme" give the key
                                // "settings__theme".
                                String featureKey = fileName + "__" + key;
                                LOGGER.logDebug("Preference FeatureDataItem Key:" + featureKey + "  value:" + value);
                                keyValuePair = new KeyValuePair(featureKey, value);
                            }
                        } else {
                            LOGGER.logError("getSharedPreferences is null. FileName: " + fileName, null);
                        }
                    }

                }
            }
            // Adds null for any skipped or unknown-type entry, which keeps positions aligned with
            // the config array.
            loadApps.add(keyValuePair);
        }
        return loadApps;
    }
}
