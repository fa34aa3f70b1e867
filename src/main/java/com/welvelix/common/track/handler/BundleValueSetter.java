/*
 * BiConsumer that copies one key/value pair into a Bundle, normalising types: Integers stay ints,
 * Booleans become 1 or 0, Floats and Doubles become strings, and Longs become ints or strings.
 * Keys are cast to String; null and other value types are skipped.
 */
package com.welvelix.common.track.handler;

import android.os.Bundle;

import java.util.function.BiConsumer;

public final class BundleValueSetter implements BiConsumer {

    public final Bundle bundle;

    public BundleValueSetter(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void accept(Object key, Object value) {
            if (value instanceof Integer) {
                bundle.putInt((String) key, (Integer) value);
            } else if (value instanceof String) {
                bundle.putString((String) key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putInt((String) key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float) {
                bundle.putString((String) key, value.toString());
            } else if (value instanceof Double) {
                bundle.putString((String) key, value.toString());
            } else if (value instanceof Long) {
                long longValue = (Long) value;
                // 42L is stored as int 42, while 3000000000L exceeds Integer.MAX_VALUE and is
                // stored as the string "3000000000".
                if (longValue <= Integer.MAX_VALUE) {
                    bundle.putInt((String) key, (int) longValue);
                } else {
                    bundle.putString((String) key, value.toString());
                }
            }
    }
}
