/*
 * Persists the topics still waiting to be unsubscribed, as a JSON array string in the push_profile
 * preference store that PushManager also uses for its token and topic keys.
 */
package push;

import android.content.Context;

import app.concurrent.PrefStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class PendingTopicStore {
    public static final PrefStore prefs = new PrefStore("push_profile");

    /**
     * A missing key gives an empty list. Malformed JSON is logged, and the topics parsed before
     * the error are returned.
     */
    public static ArrayList<String> loadPendingTopics(Context context) {
        ArrayList<String> topics = new ArrayList<>();
        String str = prefs.getString(context, "to_be_unsubscribe_topic_list", (String) null);
        if (str == null) {
            return topics;
        }
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                topics.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topics;
    }

    /**
     * Overwrites the stored list. An empty list is saved as an empty JSON array rather than
     * removing the key.
     */
    public static void savePendingTopics(Context context, ArrayList<String> topics) {
        JSONArray jsonArray = new JSONArray();
        for (String topic : topics) {
            jsonArray.put(topic);
        }
        String s = jsonArray.toString();
        prefs.putString(context, "to_be_unsubscribe_topic_list", s);
    }
}
