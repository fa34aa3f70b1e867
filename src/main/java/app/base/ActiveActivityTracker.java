package app.base;

import android.os.Handler;

import app.concurrent.ThLogger;

import com.applovin.impl.sdk.w_2;

import java.util.ArrayList;

/**
 * Holds a pause flag and a list of runnables kept alongside a handler.
 */
public final class ActiveActivityTracker {
    public static final ThLogger log = new ThLogger("ActiveActivityManager");
    public static ActiveActivityTracker instance;
    public final Handler handler = new Handler();
    public boolean paused = false;
    public final ArrayList pendingRunnables = new ArrayList<>();
    public w_2 sdkRef;

    public interface ActivityCallback {
        void onForeground();
        void onBackground();
    }
}
