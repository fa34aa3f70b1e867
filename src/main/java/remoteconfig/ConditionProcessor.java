/*
 * Decides which entry of a conditional config array applies to this device and install, and maps
 * that entry to a result. getConditionKey finds the condition key name for a ConfigKey. getValue
 * then walks the JSON array that the ConditionSource returns for it, and the first entry whose
 * every condition matches is passed to the ResultMapper. Each condition is checked by
 * matchesRange, compareNumber or matchesString against device, locale, install and ConfigSettings
 * values. The constructor does not set the source field, so it must be assigned before either
 * lookup is called; placeholders, if set, are substituted into condition values first.
 */
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.concurrent.AppContextHolder;
import app.concurrent.SharedInstance;
import app.concurrent.ThLogger;
import com.welvelix.common.util.AppUtils;
import com.welvelix.common.util.LocaleHelper;
import config.ConfigKey;
import device.rom.EmuiRomInfo;
import device.rom.ManufacturerRomInfo;
import device.rom.OppoRomInfo;
import device.rom.RomVersionProvider;
import device.rom.SmartisanRomInfo;
import device.rom.SystemPropertyRomInfo;
import device.rom.VivoRomInfo;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConditionProcessor {

    public final ConfigSettings config;
    public ConditionSource source;
    /**
     * Installed app's version code, left at 0 when version info can't be read; the VersionCode
     * condition compares against it.
     */
    public int versionCode;
    /**
     * Whether the installer package is the Play Store, decided once in the constructor; any
     * failure reading the installer counts as false. The GPInstall condition compares against it.
     */
    public final boolean isFromPlayStore;
    public final ThLogger logger = new ThLogger("RemoteConfigConditionProcessor");
    /**
     * Optional substitutions for condition values, applied only when a value contains ${; each map
     * key found inside the value is replaced by its mapped value.
     */
    public Map<String, String> placeholders;

    /**
     * Supplies condition data: isKnownKey tells getConditionKey whether a key name exists, and
     * getConditions returns the entry array that getValue scans.
     */
    public interface ConditionSource {
        boolean isKnownKey(String key);

        JSONArray getConditions(String baseKey);
    }

    public ConditionProcessor(ConfigSettings config) {
        this.config = config;
        AppUtils.VersionInfo appVersionInfo = AppUtils.getVersionInfo(AppContextHolder.appContext, AppContextHolder.appContext.getPackageName());
        if (appVersionInfo != null) {
            versionCode = appVersionInfo.versionCode;
        }
        Context context = AppContextHolder.appContext;
        boolean fromPlayStore;
        try {
            // Installed by the Google Play Store
            fromPlayStore = "com.android.vending".equalsIgnoreCase(
                    context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Exception e) {
            AppUtils.LOGGER.logError(null, e);
            SharedInstance.getInstance();
            fromPlayStore = false;
        }
        isFromPlayStore = fromPlayStore;
    }

    @Nullable
    public final String getConditionKey(ConfigKey baseKey) {
        // The switch is read as a plain value (the primitive getter): getBoolean resolves condition keys itself.
        if (!RemoteConfigManager.getInstance().isLanguageRegionPostfixDisabled("com_ConditionEnabled")) {
            // When the com_ConditionEnabled switch reads false, no condition key is looked up and
            // the caller gets null.
            return null;
        }

        // full key
        if (!TextUtils.isEmpty(baseKey.fullKey)) {
            // A full key skips split resolution: it only gets the _Condition suffix and must be
            // known to the source exactly.
            String conditionKey = baseKey.fullKey + "_Condition";
            return source.isKnownKey(conditionKey) ? conditionKey : null;
        }

        // split key
        // add "_Condition" at last then pass to ConfigKeyResolver
        ConfigKey condKey = new ConfigKey(baseKey);
        condKey.postfixes = new String[] {"Condition"};
        // With callFromCondition true, resolveKey tries only the longest joined key plus
        // _Condition and stops on a miss. It never falls back to shorter or unsuffixed keys. For
        // prefix P and splits A, B it checks P_A_B_Condition, and test_P_A_B_Condition in
        // debuggable builds, and otherwise returns null.
        return ConfigKeyResolver.resolveKey(condKey, key -> source.isKnownKey(key), true, ((AppContextHolder.appContext.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0));
    }

    public final <T> T getValue(String key, ResultMapper<T> mapper) {
        logger.logDebug("Get value from key: " + key);
        JSONArray entries = source.getConditions(key);
        // A missing or empty array is logged and yields null, as does an array in which no entry
        // matches.
        if (entries == null || entries.length() <= 0) {
            logger.logError("Failed to get JSONArray from key. Key: " + key, null);
            return null;
        }

        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Entries without a Condition object are skipped; an empty Condition object has no
            // checks and so matches.
            JSONObject conditions = entry.optJSONObject("Condition");
            if (conditions == null) {
                continue;
            }

            // Conditions within one entry are ANDed: the first empty value or missed item rejects
            // the entry and moves on to the next, so entry order sets priority.
            boolean isHitCondition = true;
            for (Iterator it = conditions.keys(); it.hasNext(); ) {
                String conditionKey = (String) it.next();
                String conditionValue = conditions.optString(conditionKey);
                if (TextUtils.isEmpty(conditionValue)) {
                    isHitCondition = false;
                    break;
                }

                conditionValue = conditionValue.trim();
                // handle placeholder
                if (placeholders != null && !placeholders.isEmpty() && conditionValue.contains("${")) {
                    if (placeholders != null) {
                        Set<String> keySet = placeholders.keySet();
                        for (String mkey : keySet) {
                            // Each placeholder key is replaced wherever it occurs as a substring
                            // of the value, not only where it forms a whole token.
                            if (conditionValue.contains(mkey)) {
                                String value = placeholders.get(mkey);
                                if (value != null) {
                                    conditionValue = conditionValue.replace(mkey, value);
                                }
                            }
                        }
                    }
                }

                boolean isHitCondItem = false;
                switch (conditionKey) {
                    case "RandomNumber":
                        // RandomNumber checks the per-install random number against an inclusive
                        // range such as [0,49]; HourOfDay uses the same form.
                        isHitCondItem = matchesRange(config.randomNumber, conditionValue);
                        break;

                    case "FreshInstallVersionCode":
                        isHitCondItem = compareNumber(config.freshInstallVersionCode, conditionValue);
                        break;

                    case "BuildChannel":
                        // BuildChannel and FirstOpenChannel always compare against the fixed value
                        // Global.
                        isHitCondItem = matchesString(conditionValue, "Global");
                        break;

                    case "VersionCode":
                        isHitCondItem = compareNumber(versionCode, conditionValue);
                        break;

                    case "Region":
                        isHitCondItem = matchesString(conditionValue, config.region);
                        break;

                    case "Language":
                        isHitCondItem = matchesString(conditionValue, LocaleHelper.getCurrentLocale().getLanguage());
                        break;

                    case "OSVersionCode":
                        isHitCondItem = compareNumber(Build.VERSION.SDK_INT, conditionValue);
                        break;

                    case "Manufacturer":
                        isHitCondItem = matchesString(conditionValue, Build.MANUFACTURER);
                        break;

                    case "RomVersionName": {
                        RomVersionProvider.DefaultVersionProvider rom;
                        // Detection runs only while RomVersionProvider.instance is null, under the
                        // class lock, and the chosen provider is stored there for later
                        // RomVersionName checks.
                        synchronized (RomVersionProvider.class) {
                            // Detect the ROM once and cache it
                            if (RomVersionProvider.instance == null) {
                                if (!TextUtils.isEmpty(AppUtils.getSystemProperty(""))) {
                                    RomVersionProvider.instance = SystemPropertyRomInfo.getInstance();
                                } else if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.build.version.emui"))
                                        || Build.MANUFACTURER.equalsIgnoreCase("")) {
                                    // The EMUI, manufacturer and Smartisan providers are created
                                    // lazily with double-checked locking on their own classes;
                                    // when no probe matches, an UnknownRomInfo is used.
                                    if (EmuiRomInfo.instance == null) {
                                        synchronized (EmuiRomInfo.class) {
                                            if (EmuiRomInfo.instance == null) {
                                                EmuiRomInfo.instance = new EmuiRomInfo();
                                            }
                                        }
                                    }
                                    RomVersionProvider.instance = EmuiRomInfo.instance;
                                } else {
                                    String manufacturer = AppUtils.getSystemProperty("ro.product.manufacturer");
                                    if (manufacturer != null && manufacturer.equalsIgnoreCase("")) {
                                        if (ManufacturerRomInfo.instance == null) {
                                            synchronized (ManufacturerRomInfo.class) {
                                                if (ManufacturerRomInfo.instance == null) {
                                                    ManufacturerRomInfo.instance = new ManufacturerRomInfo();
                                                }
                                            }
                                        }
                                        RomVersionProvider.instance = ManufacturerRomInfo.instance;
                                    } else if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.smartisan.version"))) {
                                        if (SmartisanRomInfo.instance == null) {
                                            synchronized (SmartisanRomInfo.class) {
                                                if (SmartisanRomInfo.instance == null) {
                                                    SmartisanRomInfo.instance = new SmartisanRomInfo();
                                                }
                                            }
                                        }
                                        RomVersionProvider.instance = SmartisanRomInfo.instance;
                                    } else if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.build.version.opporom"))) {
                                        RomVersionProvider.instance = OppoRomInfo.getInstance();
                                    } else if (Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                                        RomVersionProvider.instance = VivoRomInfo.getInstance();
                                    } else {
                                        RomVersionProvider.instance = new device.rom.UnknownRomInfo();
                                    }
                                }
                            }
                            rom = RomVersionProvider.instance;
                        }
                        isHitCondItem = matchesString(conditionValue, rom.getVersion());
                        break;
                    }

                    case "FirstOpenChannel":
                        isHitCondItem = matchesString(conditionValue, "Global");
                        break;

                    case "InstallSource": {
                        String installSource = "unknown";
                        SharedPreferences preferences = AppContextHolder.appContext.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                        if (preferences != null) {
                            // The install source is read from the install_referrer preferences and
                            // counts as unknown when nothing was saved.
                            installSource = preferences.getString("install_source", "unknown");
                        }
                        isHitCondItem = matchesString(conditionValue, installSource);
                        break;
                    }

                    case "IntervalSinceFreshInstall":
                    case "InIntervalSinceFreshInstall":
                    case "OutIntervalSinceFreshInstall":
                        // Without a recorded fresh-install time (zero or negative), every interval
                        // condition fails.
                        if (config.freshInstallTime <= 0) {
                            isHitCondItem = false;
                            break;
                        }

                        // Interval time
                        long time = ConfigValueParser.parseTimeMillis(conditionValue);
                        // A negative parse result marks a value that parseTimeMillis rejects, and
                        // the item fails.
                        if (time < 0) {
                            logger.logDebug("Target IntervalSinceFreshInstall is in wrong format");
                            isHitCondItem = false;
                            break;
                        }

                        // Get time delta
                        long delta = System.currentTimeMillis() - config.freshInstallTime;

                        // 0. Intervals
                        if (conditionKey.equals("InIntervalSinceFreshInstall")) {
                            // Only InIntervalSinceFreshInstall hits inside the interval;
                            // IntervalSinceFreshInstall and OutIntervalSinceFreshInstall both hit
                            // once it has passed. For an install 2 hours ago and a 1-hour value,
                            // In fails and the other two hit.
                            isHitCondItem = delta < time;
                        }

                        // 1. Out of intervals
                        else {
                            isHitCondItem = delta >= time;
                        }

                        break;

                    case "HourOfDay":
                        // Local hour from 0 to 23, so [9,17] hits from 9:00 through 17:59.
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        isHitCondItem = matchesRange(hour, conditionValue);
                        break;

                    case "ScreenHeightInDp":
                        Display display = ((WindowManager) AppContextHolder.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        Resources resources = AppContextHolder.appContext.getResources();
                        DisplayMetrics metrics = resources.getDisplayMetrics();
                        float density = metrics.density;
                        // Display height in pixels is divided by density and truncated before the
                        // compare: 1920 px at density 3.0 gives 640 dp.
                        isHitCondItem = compareNumber((int) (point.y / density), conditionValue);
                        break;

                    case "GPInstall":
                        // A value of YES or true, in any case, asks for a Play Store install, and
                        // any other value asks for a non-Play Store install; the item hits when
                        // that request equals isFromPlayStore.
                        isHitCondItem = (conditionValue != null && (conditionValue.equalsIgnoreCase("YES") || conditionValue.equalsIgnoreCase("true"))) == isFromPlayStore;
                        break;

                    default:
                        // Unknown condition keys leave the item unhit, so an entry that names one
                        // never matches.
                        break;
                }

                if (!isHitCondItem) {
                    logger.logDebug("Failed to hit condition. Key:" + conditionKey + ", value: " + conditionValue);
                    isHitCondition = false;
                    break;
                }
            }

            if (isHitCondition) {
                logger.logDebug("HitCondition Pass: " + conditions);
                // The mapper's result is cast to T unchecked, so a mismatched type fails where the
                // caller uses it, not here.
                return (T) mapper.apply2(entry);
            } else {
                logger.logDebug("HitCondition Fail: " + conditions);
            }
        }

        return null;
    }

    /**
     * Accepts only [min,max] with exactly two comma-separated integers and inclusive bounds: [3,7]
     * hits 3 through 7. Any other shape, a non-integer bound or a null value returns false, and
     * exceptions are logged.
     */
    public final boolean matchesRange(int target, String value) {
        try {
            if (!value.startsWith("[") || !value.endsWith("]")) {
                return false;
            }

            String rangeText = value.substring(1, value.length() - 1);
            String[] parts = rangeText.trim().split(",");
            if (parts.length != 2) {
                logger.logError("Cannot get range from " + rangeText, null);
                return false;
            }

            int min = Integer.parseInt(parts[0].trim());
            int max = Integer.parseInt(parts[1].trim());
            return target >= min && target <= max;

        } catch (Exception e) {
            logger.logError(null, e);
            SharedInstance.getInstance();
            return false;
        }
    }

    /**
     * Maps the matched entry's JSONObject to the value that getValue returns.
     */
    public interface ResultMapper<T> {
        Object apply2(JSONObject item);
    }

    /**
     * A plain integer value means equality: 5 hits only a source of 5. Otherwise the value must
     * match the operator pattern, whose first group is the operator and second the number; with >=
     * and 21, a source of 30 hits. Unknown operators, no match or an unparseable number return
     * false.
     */
    public final boolean compareNumber(int source, String value) {
        try {
            try {
                int number = Integer.parseInt(value);
                return number == source;

            } catch (NumberFormatException e) {
                // Not a plain number, parse as operator and number
            }

            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(value);
            if (matcher.matches()) {
                String operator = matcher.group(1);
                String str = matcher.group(2);
                if (operator == null || str == null || TextUtils.isEmpty(operator) || TextUtils.isEmpty(str)) {
                    return false;
                }

                int number = Integer.parseInt(str);
                switch (operator) {
                    case ">":
                        return source > number;

                    case "<":
                        return source < number;

                    case "=":
                        return source == number;

                    case ">=":
                        return source >= number;

                    case "<=":
                        return source <= number;

                    case "!=":
                        return source != number;

                    default:
                        return false;
                }
            }

            return false;

        } catch (Exception e) {
            logger.logError(null, e);
            SharedInstance.getInstance();
            return false;
        }
    }

    /**
     * Condition values take three forms: /regex/ must match the whole config value, !=text hits
     * when text differs ignoring case, and anything else must equal the config value ignoring
     * case. So /e[ns]/ matches en and es but not ent. A bad regex, or a regex tried against a null
     * config value, throws and is logged as a miss.
     */
    public final boolean matchesString(String conditionValue, String configValue) {
        try {
            if (conditionValue.startsWith("/")) {
                Pattern pattern;
                if (conditionValue.endsWith("/")) {
                    pattern = Pattern.compile(conditionValue.substring(1, conditionValue.length() - 1));
                } else if (conditionValue.endsWith("")) {  // ignore case
                    pattern = Pattern.compile(conditionValue.substring(1, conditionValue.length() - 2), Pattern.CASE_INSENSITIVE);
                } else {
                    logger.logError("Invalid regex string", null);
                    return false;
                }

                Matcher matcher = pattern.matcher(configValue);
                return matcher.matches();

            } else if (conditionValue.startsWith("!=")) {
                return !conditionValue.substring(2).equalsIgnoreCase(configValue);

            } else {
                return conditionValue.equalsIgnoreCase(configValue);
            }

        } catch (Exception e) {
            logger.logError(null, e);
            SharedInstance.getInstance();
            return false;
        }
    }
}
