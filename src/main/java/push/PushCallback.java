/*
 * Push hooks with empty defaults, so an implementer overrides only what it needs; by default
 * onMessage reports that it did not handle the message.
 */
package push;

import android.content.Context;

import org.json.JSONObject;

public interface PushCallback {
    default boolean onMessage(Context context, String str, String str2, JSONObject jSONObject, boolean z) {
        return false;
    }

    default void onTopicAdded(String topic) {
        // Default empty implementation
    }

    default void onTopicRemoved(String topic) {
        // Default empty implementation
    }
}
