/*
 * Declares a loader that builds a list of apps from a Context, plus an immutable pair of a key and
 * a value.
 */
package app.cache;

import android.content.Context;

import java.util.ArrayList;

public interface AppListProvider {
    final class KeyValuePair {
        public final String key;
        public final Object value;

        /**
         * Only String values are accepted, although the value field is typed Object.
         */
        public KeyValuePair(String k, String v) {
            this.key = k;
            this.value = v;
        }
    }

    ArrayList loadApps(Context context);
}
