/*
 * Wraps one private SharedPreferences file named by name, fetched anew from the given Context on
 * each call, so any Context of the app reaches the same file. Reads return the stored value or the
 * caller's default. Writes open an editor, set one key and commit it at once, returning whether it
 * reached storage; putFloat is the only write that applies instead.
 */
package app.concurrent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Note the argument order: getInt/getLong take the default
 * before the key, and putInt/putLong the value before the key.
 */
public final class PrefStore {

    /**
     * The file name passed to getSharedPreferences; two stores with the same name share one file.
     */
    public final String name;

    public PrefStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public int getInt(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    public long getLong(Context context, long defaultValue, String key) {
        return prefs(context).getLong(key, defaultValue);
    }

    public float getFloat(Context context, String key) {
        // A key never written reads as 0.
        return prefs(context).getFloat(key, 0f);
    }

    public boolean putString(Context context, String key, String value) {
        // commit() writes synchronously on the calling thread and returns false when the write
        // fails.
        return prefs(context).edit().putString(key, value).commit();
    }

    public boolean setString(Context context, String key, String value) {
        return putString(context, key, value);
    }

    public boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public boolean putInt(Context context, int value, String key) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public boolean putLong(Context context, long value, String key) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    /** Written in memory at once; commit(context) writes the file. */
    public void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public boolean commit(Context context) {
        return prefs(context).edit().commit();
    }
}
