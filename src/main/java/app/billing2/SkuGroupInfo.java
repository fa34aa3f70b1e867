/*
 * Wraps one JSON object describing a sku group and reads its sku_group, type and is_active keys on
 * demand instead of copying them into fields. The nested builder fills a fresh JSONObject that can
 * then be passed to the constructor. Equality, hashing and toString all go to the wrapped object,
 * so equals and hashCode agree.
 */
package app.billing2;

import com.welvelix.license.business.model.SkuType;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sku group entry backed by a JSON object.
 */
public final class SkuGroupInfo {

    public static final class SkuGroupInfoBuilder {
        public final JSONObject json;

        public SkuGroupInfoBuilder() {
            json = new JSONObject();
        }

        /**
         * Rethrows the checked JSONException as an unchecked RuntimeException so call sites need
         * no try block; putBoolean does the same.
         */
        public final void putString(final String key, final String value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        public final void putBoolean(final String key, final boolean value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final JSONObject json;

    public SkuGroupInfo(final JSONObject json) {
        this.json = json;
    }

    public final String getSkuGroup() {
        // optString gives an empty string when the key is missing, and optBoolean below gives
        // false, so absent keys never throw.
        return json.optString("sku_group");
    }

    public final SkuType getSkuType() {
        return SkuType.nameOf(json.optString("type"));
    }

    public final boolean isActive() {
        return json.optBoolean("is_active");
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final SkuGroupInfo that = (SkuGroupInfo) o;
        return Objects.equals(this.json, that.json);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.json);
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
