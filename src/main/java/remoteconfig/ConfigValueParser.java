/*
 * Turns raw config strings into final values. A string may list alternatives separated by "|". If
 * any alternative carries a "[min,max]" range, the one whose inclusive range contains
 * fixedRandomNumber wins; otherwise one is drawn at random using "{weight}" suffixes. Booleans,
 * times and string arrays are parsed after this choice step, and placeholders are substituted from
 * the placeholders map before it. Parse failures are logged and mapped to null, -1 or the caller's
 * default.
 */
package remoteconfig;

import android.text.TextUtils;

import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConfigValueParser {
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));
    /**
     * May be null or empty, in which case no substitution happens. Keys are matched as literal
     * substrings.
     */
    public Map<String, String> placeholders;
    /**
     * Compared with range bounds. resolveChoices treats a negative value as unset and picks
     * nothing.
     */
    public final int fixedRandomNumber;
    public String emptyValue = "";

    public ConfigValueParser(int i10) {
        fixedRandomNumber = i10;
    }

    /**
     * Treats null and any string equal to emptyValue as absent. The boolean, time and placeholder
     * methods return their defaults for these.
     */
    public boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        return TextUtils.equals(str, emptyValue);
    }

    public static final class WeightedItem {
        public final String value;
        /**
         * -1 marks a value with no weight, either a plain value or a range hit. parseStringArray
         * uses it to separate fixed values from weighted ones.
         */
        public final int weight;
        public WeightedItem(String str, int i10) {
            value = str;
            weight = i10;
        }
    }

    public static final class RangedItem {
        public final String value;
        /**
         * Inclusive bounds. An alternative without brackets gets 0 and 0, so it matches only when
         * fixedRandomNumber is 0.
         */
        public final int min;
        public final int max;
        public RangedItem(String str, int i10, int i11) {
            value = str;
            min = i10;
            max = i11;
        }
    }

    // Picks one of the "|"-separated choices, either by a "[min,max]" range matching the
    // fixed random number or by a random pick over "{weight}" values.
    public String resolveChoices(String str) {
        if (!str.contains("|")) {
            // A single value is returned unchanged, except for the "$$EMPTY$$" marker, which maps
            // to an empty result.
            return "$$EMPTY$$".equals(str) ? "" : str;
        }
        String data = null;
        // One "[" anywhere puts every alternative into range mode, and braces are then kept as
        // plain text instead of being read as weights.
        boolean containSquareBrackets = str.contains("[");
        if (containSquareBrackets) {
            if (str.contains("|")) {
                String[] strArray = str.split("\\|");
                ArrayList arrayList = new ArrayList();

                for (String part : strArray) {
                    String value = part.trim();
                    int range = 0;
                    int min = 0;

                    boolean containsRange = value.contains("[");
                    if (containsRange) {
                        try {
                            // Takes the text between the first "[" and the first "]". A missing
                            // "]" makes substring throw, and the catch skips this alternative.
                            int start = value.indexOf("[") + 1;
                            int end = value.indexOf("]");
                            String rangeContent = value.substring(start, end);
                            String trim = rangeContent.trim();
                            String[] rangeArray = trim.split(",");
                            // Exactly two comma-separated integers are required, for example "5,
                            // 20". Other shapes are logged and the alternative is dropped.
                            boolean length = rangeArray.length != 2;
                            if (length) {
                                ThLogger thLogger = logger;
                                thLogger.logError("Cannot get range from " + rangeContent, null);
                                continue;
                            }

                            int minValue = Integer.parseInt(rangeArray[0].trim());
                            int maxValue = Integer.parseInt(rangeArray[1].trim());

                            int rangeIndex = value.indexOf("[");
                            // The value is the text before "[" and is not trimmed again, so "A
                            // [0,9]" yields "A " with a trailing space.
                            value = value.substring(0, rangeIndex);

                            range = minValue;
                            min = maxValue;
                        } catch (Exception e) {
                            ThLogger thLogger = logger;
                            thLogger.logError(null, e);
                            continue;
                        }
                    }

                    RangedItem rangedItem = new RangedItem(value, range, min);
                    arrayList.add(rangedItem);
                }

                int fixedRandomNumberPos = fixedRandomNumber;
                // fixedRandomNumber is set at construction, so a ranged string always resolves to
                // the same alternative for this parser.
                if (fixedRandomNumberPos >= 0) {
                    ThLogger thLogger = logger;
                    thLogger.logDebug("mFixedRandomNumber: " + fixedRandomNumberPos);

                    // Alternatives are tested in order, and the first range containing the number
                    // wins. For example, "A[0,49]|B[50,99]" with fixedRandomNumber 70 gives "B";
                    // with 120 nothing matches and null is returned.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        RangedItem item = (RangedItem) it.next();
                        if (item.min <= fixedRandomNumberPos && item.max >= fixedRandomNumberPos) {
                            String dataValue = item.value;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Choose ");
                            sb.append(dataValue);
                            String message = sb.toString();
                            ThLogger choiceLogger = logger;
                            choiceLogger.logDebug(message);

                            data = item.value;
                            break;
                        }
                    }
                } else {
                    ThLogger thLogger = logger;
                    thLogger.logError("mFixedRandomNumber not initialized", null);
                }
            }
        } else {
            boolean containsPipe = str.contains("|");
            if (containsPipe) {
                String[] strArray = str.split("\\|");
                ArrayList arrayList = new ArrayList();

                for (String part : strArray) {
                    String value = part.trim();
                    // Alternatives without braces weigh 1. A malformed weight drops that
                    // alternative.
                    int weight = 1;
                    boolean containsBraces = value.contains("{");
                    if (containsBraces) {
                        try {
                            int start = value.indexOf("{") + 1;
                            int end = value.indexOf("}");
                            String weightStr = value.substring(start, end);
                            weight = Integer.parseInt(weightStr);

                            int braceIndex = value.indexOf("{");
                            value = value.substring(0, braceIndex);
                        } catch (Exception e) {
                            ThLogger thLogger = logger;
                            thLogger.logError(null, e);
                            continue;
                        }
                    }

                    WeightedItem weightedItem = new WeightedItem(value, weight);
                    arrayList.add(weightedItem);
                }

                // A fresh random draw happens on every call, so the same weighted string can
                // resolve differently each time.
                data = chooseWeighted(arrayList);
            }
        }

        String emptyMarker = "$$EMPTY$$";
        boolean equals = emptyMarker.equals(str);
        if (equals) return "";

        return data;
    }

    public static String chooseWeighted(ArrayList<WeightedItem> arrayList) {
        final String data = null;
        int totalWeight = 0;

        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            WeightedItem item = (WeightedItem) it.next();
            int weight = item.weight;
            totalWeight += weight;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Total weight: ");
        sb.append(totalWeight);
        String message = sb.toString();
        ThLogger thLogger = logger;
        thLogger.logDebug(message);
        // Returns null when the weights total zero or less, for example when every alternative has
        // weight 0, since nextInt needs a positive bound.
        if (totalWeight <= 0) return data;

        Random random = new Random();
        int randomNumber = random.nextInt(totalWeight);

        StringBuilder sb2 = new StringBuilder();
        sb2.append("randomNumber: ");
        sb2.append(randomNumber);
        String message2 = sb2.toString();
        ThLogger randomLogger = logger;
        randomLogger.logDebug(message2);

        int weightSum = 0;
        Iterator it2 = arrayList.iterator();

        // Walks the running sum and returns the first item whose cumulative weight exceeds the
        // draw. For example, weights 3 and 1 give a total of 4: draws 0 to 2 pick the first item
        // and draw 3 picks the second. An item of weight 0 is never picked.
        while (it2.hasNext()) {
            WeightedItem item = (WeightedItem) it2.next();
            int itemWeight = item.weight;
            weightSum += itemWeight;

            int compare = randomNumber;
            if (compare < weightSum) {
                String value = item.value;

                StringBuilder sb3 = new StringBuilder();
                sb3.append("DataWithWeightChosen: ");
                sb3.append(value);
                String message3 = sb3.toString();
                ThLogger chosenLogger = logger;
                chosenLogger.logDebug(message3);

                String result = value;
                return result;
            }
        }

        return data;
    }

    /**
     * Classifies one array element. An empty element gives null, and "|" alternatives are resolved
     * at once. A "[min,max]" range returns the text before it only when fixedRandomNumber falls
     * inside, and a "{weight}" suffix gives a weighted item. Weight -1 means the value is final.
     */
    public WeightedItem parseItem(String str) {
        str = str.trim();
        if (TextUtils.isEmpty(str)) return null;

        boolean containsPipe = str.contains("|");
        if (containsPipe) {
            // The resolved choice may be null when no range matches, and parseStringArray then
            // ignores the item.
            String resolved = resolveChoices(str);
            return new WeightedItem(resolved, -1);
        }

        boolean containsBracket = str.contains("[");
        if (containsBracket) {
            boolean verable = false;
            String range = null;

            try {
                int start = str.indexOf("[") + 1;
                int end = str.indexOf("]");
                range = str.substring(start, end);
                String[] parts = range.trim().split(",");
                verable = parts.length != 2;

                if (verable) {
                    ThLogger thLogger = logger;
                    thLogger.logError("Cannot get range from ".concat(range), null);
                    return null;
                }

                int first = Integer.parseInt(parts[0].trim());
                int second = Integer.parseInt(parts[1].trim());

                int position = fixedRandomNumber;

                // A miss returns null, so the element is left out. For example, "x[10,20]" with
                // fixedRandomNumber 15 yields "x", and with 30 yields nothing.
                verable = first <= position && second >= position;
                if (verable) {
                    int index = str.indexOf("[");
                    String value = str.substring(0, index);
                    return new WeightedItem(value, -1);
                }

                ThLogger thLogger = logger;
                StringBuilder sb = new StringBuilder();
                sb.append("User random number doesn't hit. FixedRandomNumber: ");
                sb.append(position);
                sb.append(", Range: ");
                sb.append(range);
                thLogger.logDebug(sb.toString());

                return null;
            } catch (Exception e) {
                ThLogger thLogger = logger;
                thLogger.logError(null, e);
                return null;
            }
        } else {
            boolean containsBrace = str.contains("{");

            if (containsBrace) {
                try {
                    int start = str.indexOf("{") + 1;
                    int end = str.indexOf("}");
                    String weightStr = str.substring(start, end);
                    int weight = Integer.parseInt(weightStr);

                    int index = str.indexOf("{");
                    String baseStr = str.substring(0, index);

                    return new WeightedItem(baseStr, weight);
                } catch (Exception e) {
                    ThLogger thLogger = logger;
                    thLogger.logError(null, e);

                    // A malformed weight keeps the whole string, braces included, as a plain
                    // value.
                    return new WeightedItem(str, -1);
                }
            }

            return new WeightedItem(str, -1);
        }
    }

    // Parses a plain millisecond value or a number followed by a unit suffix.
    public static long parseTimeMillis(String timeStr) {
        ThLogger thLogger;
        // -1 is the failure sign for every bad input, and callers treat any negative result as
        // invalid.
        if (timeStr == null) {
            thLogger = logger;
            RuntimeException exception = null;
            thLogger.logError("TimeStr is null", exception);
            return -1;
        }

        try {
            // A bare integer is already in milliseconds, so "1500" returns 1500.
            return Long.parseLong(timeStr);
        } catch (NumberFormatException e) {
        }

        // A non-numeric string needs at least a number and a suffix, so a single character such as
        // "x" fails.
        boolean valid = timeStr.length() >= 2;
        if (!valid) {
            ThLogger formatLogger = logger;
            StringBuilder sb = new StringBuilder();
            sb.append("Wrong format. TimeStr: ");
            sb.append(timeStr);
            RuntimeException exception = null;
            formatLogger.logError(sb.toString(), exception);
            return -1;
        }

        boolean endsWithBase = timeStr.endsWith("");
        if (endsWithBase) {
            try {
                String sub = timeStr.substring(0, timeStr.length() - 2);
                return Long.parseLong(sub);
            } catch (NumberFormatException e) {
                ThLogger parseLogger = logger;
                parseLogger.logError(null, e);
                return -1;
            }
        }

        long value;
        try {
            String sub = timeStr.substring(0, timeStr.length() - 1);
            value = Long.parseLong(sub);
        } catch (NumberFormatException e) {
            ThLogger parseLogger = logger;
            parseLogger.logError(null, e);
            return -1;
        }

        boolean endsWithS = timeStr.endsWith("");
        if (endsWithS) return 1000L * value;

        boolean endsWithM = timeStr.endsWith("");
        if (endsWithM) return 60000L * value;

        boolean endsWithH = timeStr.endsWith("");
        if (endsWithH) return 3600000L * value;

        boolean endsWithD = timeStr.endsWith("");
        if (endsWithD) return 86400000L * value;

        StringBuilder sb = new StringBuilder();
        sb.append("Unexpected timeStr:");
        sb.append(timeStr);
        RuntimeException exception = null;
        logger.logError(sb.toString(), exception);

        return -1;
    }

    public boolean parseBooleanOrDefault(String str, boolean z) {
        boolean isEmpty = isEmpty(str);
        if (isEmpty) return z;

        // Choices are resolved first, so "true{9}|false{1}" gives true on about nine calls in ten.
        String resolved = resolveChoices(str.trim());
        // Matching is case-insensitive. A null choice, or any other word such as "no", logs an
        // error and returns the default.
        boolean match = "YES".equalsIgnoreCase(resolved) || "true".equalsIgnoreCase(resolved);
        if (match) return true;

        match = "".equalsIgnoreCase(resolved) || "false".equalsIgnoreCase(resolved);
        if (match) return false;

        StringBuilder sb = new StringBuilder();
        sb.append("Boolean string ");
        sb.append(resolved);
        sb.append(", return default value");

        ThLogger thLogger = logger;
        RuntimeException exception = null;
        thLogger.logError(sb.toString(), exception);

        return z;
    }

    public long parseTimeOrDefault(long j, String str) {
        boolean empty = isEmpty(str);
        if (empty) return j;

        String resolved = resolveChoices(str.trim());
        // A null choice from resolveChoices reaches parseTimeMillis as null and yields -1, so the
        // default is returned.
        long time = parseTimeMillis(resolved);
        boolean valid = time >= 0;
        if (!valid) {
            StringBuilder sb = new StringBuilder();
            sb.append("Time string is in wrong format: ");
            sb.append(resolved);
            sb.append(", return default value");
            String message = sb.toString();

            ThLogger thLogger = logger;
            thLogger.logError(message, null);

            return j;
        } else {
            return time;
        }
    }

    public String replacePlaceholders(String str, String defaultValue) {
        boolean empty = isEmpty(str);
        if (empty) return defaultValue;

        String name = null;

        boolean valid = placeholders != null;
        // Substitution runs only when the map has entries and the string contains "${".
        if (valid) {
            int size = placeholders.size();
            valid = size > 0;
        }

        boolean containsStart = false;
        if (valid) {
            containsStart = str.contains("${");
        }

        if (containsStart) {
            String content = str;
            if (placeholders == null) {
                name = content;
            } else {
                Iterator it = placeholders.keySet().iterator();
                // Every key found in the string is replaced with its value, in the map's iteration
                // order, and null values are skipped. For example, with "${n}" mapped to "5", "max
                // ${n}" becomes "max 5".
                while (it.hasNext()) {
                    String key = (String) it.next();
                    boolean containsKey = content.contains(key);

                    if (containsKey) {
                        String value = placeholders.get(key);
                        if (value != null) {
                            content = content.replace(key, value);
                        }
                    }
                }

                name = content;
            }

            StringBuilder sb = new StringBuilder();
            sb.append("Replace place holder. RawString: ");
            sb.append(str);
            sb.append(", ReplaceString:");
            sb.append(name);
            String logMessage = sb.toString();

            ThLogger thLogger = logger;
            thLogger.logDebug(logMessage);
        }

        // Only an unreplaced string is trimmed. A replaced one keeps its surrounding whitespace
        // into the choice step.
        if (name == null) str = str.trim();
        else str = name;

        // May return null when the string holds range alternatives and none matches.
        return resolveChoices(str);
    }

    public String[] parseStringArray(JSONArray jsonArray, String[] defaultValue) {
        boolean empty = jsonArray == null;
        if (empty) return defaultValue;

        ArrayList arrayList = null;
        ArrayList plainValues = null;

        try {
            // Any JSONException while reading an element abandons the whole array and returns
            // defaultValue.
            for (int i = 0; i < jsonArray.length(); i++) {
                String str = jsonArray.getString(i);
                WeightedItem data = parseItem(str);

                boolean nonNull = data != null;
                if (nonNull) {
                    str = data.value;
                    int weight = data.weight;

                    if (weight == -1) {
                        if (str != null) {
                            plainValues = plainValues == null ? new ArrayList<>() : plainValues;
                            plainValues.add(str);
                        }
                    } else {
                        arrayList = arrayList == null ? new ArrayList<>() : arrayList;
                        arrayList.add(data);
                    }
                }
            }
        } catch (JSONException e) {
            ThLogger thLogger = logger;
            thLogger.logError(null, e);
            return defaultValue;
        }

        // Fixed values win: if any element is plain or a range hit, all such values are returned
        // and weighted elements are ignored. For example, ["a","b{2}"] gives ["a"], while
        // ["b{2}","c{1}"] gives a one-element array holding b about two times in three.
        boolean nonNull = plainValues != null;
        if (nonNull) {
            return (String[]) plainValues.toArray(new String[0]);
        }

        nonNull = arrayList != null;
        if (nonNull) {
            String parsed = chooseWeighted(arrayList);
            if (parsed != null) return new String[]{parsed};
        }

        return defaultValue;
    }
}
