package config;

import java.util.Arrays;

/**
 * A remote-config key: either a full key, or a prefix plus splits that the resolver joins with "_"
 * and tries with each postfix.
 */
public class ConfigKey {
    public String fullKey;
    public String prefix;
    public String[] splits;
    public String[] postfixes;

    public ConfigKey(String fullKey) {
        this.fullKey = fullKey;
    }

    public ConfigKey(String prefix, String[] splits) {
        this.prefix = prefix;
        this.splits = splits;
    }

    /**
     * A prefix and splits, tried first with the postfix (for instance the channel); an empty
     * postfix adds none.
     */
    public ConfigKey(String prefix, String postfix, String[] splits) {
        this.prefix = prefix;
        this.splits = splits;
        if (postfix != null && !postfix.isEmpty()) {
            this.postfixes = new String[]{postfix};
        }
    }

    public ConfigKey(ConfigKey other) {
        this.fullKey = other.fullKey;
        this.prefix = other.prefix;
        this.splits = other.splits;
        this.postfixes = other.postfixes;
    }

    @Override
    public String toString() {
        if (fullKey != null) {
            return fullKey;
        }
        return prefix + ":" + Arrays.toString(splits) + ":" + Arrays.toString(postfixes);
    }
}
