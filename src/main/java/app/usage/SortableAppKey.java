/*
 * App entry keyed by package name for Glide caching and sorting. equals, hashCode and the digest
 * use only packageName. compareTo puts the highest valueType first, then orders by the first
 * non-null of compareName, appName and packageName.
 */
package app.usage;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class SortableAppKey implements Comparable, Key {
    public String appName;
    public final String packageName;
    public String compareName;
    public int valueType;

    public SortableAppKey(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        String str = this.packageName;
        if (str != null) {
            messageDigest.update(str.getBytes(Key.CHARSET));
        }
    }

    @Override
    public int compareTo(Object other) {
        SortableAppKey key = (SortableAppKey) other;
        // The result is negated so larger valueType values sort first; 2 against 1 gives
        // Integer.compare 1, which is returned as -1.
        int compared = Integer.compare(this.valueType, key.valueType);
        if (compared != 0) {
            return -compared;
        }
        String myName = this.compareName != null ? this.compareName : (this.appName != null ? this.appName : this.packageName);
        String theirName = key.compareName != null ? key.compareName : (key.appName != null ? key.appName : key.packageName);
        // String comparison is case-sensitive, so an uppercase initial sorts before any lowercase
        // one.
        return myName.compareTo(theirName);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SortableAppKey)) {
            return false;
        }
        // Requires a non-null packageName, as hashCode does; updateDiskCacheKey is the only method
        // here that allows null.
        return this.packageName.equals(((SortableAppKey) other).packageName);
    }

    @Override
    public int hashCode() {
        return this.packageName.hashCode();
    }
}
