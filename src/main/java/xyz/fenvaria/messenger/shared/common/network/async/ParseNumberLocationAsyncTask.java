/*
 * execute calls onStart at once on the caller's thread, parses the stored response on a shared
 * background thread and posts onComplete back to the main looper. Parsing builds a NumberLocation
 * from the data object with opt lookups, so missing fields read as false or empty text instead of
 * throwing.
 */
package xyz.fenvaria.messenger.shared.common.network.async;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.fenvaria.messenger.shared.common.network.NumberLocation;

/**
 * Reads a number-location answer off the main thread and hands the result back on it. The answer
 * is {"code":200,"data":{"is_valid":..,"country":..,"region":..,"operator":..,
 * "international_number":..}}; another code or no data gives a null location.
 */
public class ParseNumberLocationAsyncTask {
    /**
     * One thread serves all instances, so parses from every task run one at a time, in the order
     * execute was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface OnTaskListener {
        void onStart();

        void onComplete(NumberLocation numberLocation);
    }

    private final JSONObject response;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTaskListener listener;

    public ParseNumberLocationAsyncTask(JSONObject response) {
        this.response = response;
    }

    public void setListener(OnTaskListener listener) {
        this.listener = listener;
    }

    public void execute() {
        if (listener != null) {
            listener.onStart();
        }
        EXECUTOR.execute(() -> {
            NumberLocation location = parse(response);
            mainHandler.post(() -> {
                // The listener is read when the result arrives, so a listener set or replaced
                // after execute still receives it.
                if (listener != null) {
                    listener.onComplete(location);
                }
            });
        });
    }

    private static NumberLocation parse(JSONObject response) {
        // optInt gives 0 for a missing or non-numeric code, so such a response also yields null.
        if (response == null || response.optInt("code") != 200) {
            return null;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return null;
        }
        return new NumberLocation(data.optBoolean("is_valid"), data.optString("country"),
                data.optString("region"), data.optString("operator"),
                data.optString("international_number"));
    }
}
