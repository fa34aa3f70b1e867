/*
 * Glide cache Key that wraps a string and also carries firstSeen and lastSeen timestamps, which
 * play no part in identity. Both the digest and hashCode use only key; a null key writes nothing
 * to the digest and hashes to 0.
 */
package app.usage;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class DigestKey implements Key {
    public long firstSeen;
    public final String key;
    public long lastSeen;

    public DigestKey(String key) {
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (this.key != null) {
            messageDigest.update(this.key.getBytes(Key.CHARSET));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DigestKey)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        return hashCode() == o.hashCode();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.key);
    }
}
