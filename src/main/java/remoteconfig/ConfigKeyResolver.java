/*
 * Turns a ConfigKey into the first key name that a KeyExistence check accepts. A full key is
 * returned as is. Otherwise the non-empty splits are joined with underscores, longest run first.
 * Each candidate takes the optional prefix and tries its postfixed forms before the plain one,
 * then the last split is dropped and the search repeats.
 */
package remoteconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import config.ConfigKey;

import java.util.ArrayList;
import java.util.List;

public final class ConfigKeyResolver {

    public final KeyExistence checker;

    public interface KeyExistence {

        boolean exists(String key);
    }

    public ConfigKeyResolver(@NonNull KeyExistence checker) {
        this.checker = checker;
    }

    public static String resolveKey(ConfigKey rawKey, KeyExistence checker,
                                    boolean callFromCondition, boolean debugMode) {
        // With no checker nothing can be looked up, so the result is null.
        if (checker == null) {
            return null;
        }

        // full key
        String key = rawKey.fullKey;
        if (!TextUtils.isEmpty(key)) {
            // A full key is returned without asking the checker whether it exists.
            return key;
        }

        // remove empty splits
        String[] splits = rawKey.splits;
        String[] keyParts;
        if (splits != null && splits.length > 0) {
            if (splits.length == 1) {
                if (TextUtils.isEmpty(splits[0])) {
                    keyParts = null;
                } else {
                    keyParts = splits;
                }
            } else {
                List<String> list = new ArrayList<>();
                for (String keySplit : splits) {
                    if (!TextUtils.isEmpty(keySplit)) {
                        list.add(keySplit);
                    }
                }
                String[] parts = new String[list.size()];
                keyParts = list.toArray(parts);
            }

        } else {
            keyParts = null;
        }
        // With no non-empty split, no key name can be built.
        if (keyParts == null || keyParts.length <= 0) {
            return null;
        }

        // loop to find the matched key
        String keyPrefix = rawKey.prefix;
        String[] keyPostfixes = rawKey.postfixes;
        // Splits a, b, c with prefix p and no postfixes try p_a_b_c, then p_a_b, then p_a; offset
        // 0 builds an empty key and returns null.
        for (int offset = keyParts.length; offset >= 0; --offset) {
            key = ""; // start with full
            for (int part = 0; part < offset; ++part) {
                if (TextUtils.isEmpty(keyParts[part])) {
                    continue;
                }

                // Add split char
                if (!TextUtils.isEmpty(key)) {
                    key += "_";
                }

                // Add split
                key += keyParts[part];
            }

            if (TextUtils.isEmpty(key)) {
                return null;
            }

            // Add prefix
            if (!TextUtils.isEmpty(keyPrefix)) {
                key = keyPrefix + "_" + key;
            }

            // try with keys plus condition
            if (keyPostfixes != null && keyPostfixes.length > 0) {
                for (String postfix : keyPostfixes) {
                    String key_ = key + "_" + postfix;
                    if (checker.exists(key_)) {
                        return key_;

                    } else if (debugMode && checker.exists("test_" + key_)) {
                        // In debug mode a test_-prefixed copy counts as existing, yet the name
                        // returned lacks the test_ prefix.
                        return key_;
                    }
                }

                // For condition lookups a postfix miss ends the search, so unsuffixed and shorter
                // keys are never tried.
                if (callFromCondition) {
                    return null;
                }
            }

            // try to check key exist or not
            if (checker.exists(key)) {
                return key;

            } else if (debugMode && checker.exists("test_" + key)) {
                return key;
            }

            // split key part by part
        }

        return null;
    }
}
