/*
 * Mutable pair of a key string and a value string; the empty constructor leaves both null.
 */
package model2;

public final class KeyValue {
    public String key;
    public String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
