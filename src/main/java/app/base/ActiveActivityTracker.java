/*
 * Declares only shared state and no behaviour: a static instance, a Handler, a foreground flag, a
 * listener list, a pending background-check Runnable, and a listener interface with foreground and
 * background callbacks.
 */
package app.base;

import android.os.Handler;

import app.concurrent.ThLogger;

import java.util.ArrayList;

public final class ActiveActivityTracker {
    public static final ThLogger log = new ThLogger("ActiveActivityManager");
    public static ActiveActivityTracker instance;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the tracker, so
     * that thread must already have one.
     */
    public final Handler handler = new Handler();
    public boolean isForeground = false;
    public final ArrayList listeners = new ArrayList<>();
    public Runnable backgroundCheck;

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
}
