/*
 * Turns a list of key/value items into one analytics event named by the name argument, with each
 * item's key and value becoming a parameter.
 */
package report.config;

import analytics.Analytics;
import app.cache.AppListProvider;

import java.util.HashMap;
import java.util.List;

/**
 * Sends the items one report handler collected (stands for the R8 lambda {@code androidx.core.view.l_2}, kind 11,
 * that ReportController puts in ConfigManager; its body is not in the first commit). Guess: one analytics event
 * named after the handler, the items' keys and values as its parameters.
 */
public final class ReportSender {

    public void send(String name, List items) {
        HashMap<String, Object> params = new HashMap<>();
        for (Object item : items) {
            // Null items are skipped, and any other non-KeyValuePair item throws
            // ClassCastException. A repeated key keeps the last value, so [(k,1),(k,2)] sends k=2.
            if (item != null) {
                AppListProvider.KeyValuePair pair = (AppListProvider.KeyValuePair) item;
                params.put(pair.key, pair.value);
            }
        }
        Analytics.getInstance().logEvent(name, params);
    }
}
