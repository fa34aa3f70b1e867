/*
 * Turns Android activity lifecycle callbacks into app-wide foreground and background events and
 * forwards each callback to one optional listener. Every instance shares the single
 * ActiveActivityTracker, whose isForeground flag, handler, pending backgroundCheck task and
 * listener list carry the state between calls. A resume marks the app foreground at once and
 * cancels any pending check. A pause schedules a delayed check that reports background only if no
 * resume cancels it first.
 */
package app.concurrent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import app.base.ActiveActivityTracker;

import java.util.ArrayList;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleListener {
        void onActivityCreated(Activity activity, Bundle bundle);

        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }

    /**
     * Single delegate that gets every lifecycle callback after the tracker's own work; while null,
     * callbacks only update the shared foreground state.
     */
    public LifecycleListener listener;
    public final ActiveActivityTracker activityState;

    /**
     * Creates the shared ActiveActivityTracker on first use with double-checked locking, so all
     * trackers read and write the same state object.
     */
    public ActivityLifecycleTracker() {
        if (ActiveActivityTracker.instance == null) {
            synchronized (ActiveActivityTracker.class) {
                if (ActiveActivityTracker.instance == null) {
                    ActiveActivityTracker.instance = new ActiveActivityTracker();
                }
            }
        }
        this.activityState = ActiveActivityTracker.instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (listener != null) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (listener != null) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Captured before the flag is set so onForeground fires only on a background-to-foreground
        // transition; resuming activity B within a second of pausing A finds isForeground still
        // true and fires nothing.
        boolean wasInBackground = !activityState.isForeground;
        activityState.isForeground = true;
        if (activityState.backgroundCheck != null) {
            // Cancels the check a recent pause posted, which keeps a quick switch between
            // activities from reporting background.
            activityState.handler.removeCallbacks(activityState.backgroundCheck);
        }
        if (wasInBackground) {
            for (ActiveActivityTracker.ForegroundListener foregroundListener : (ArrayList<ActiveActivityTracker.ForegroundListener>) activityState.listeners) {
                foregroundListener.onForeground();
            }
        }
        if (listener != null) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Handler handler = activityState.handler;
        // Drops any earlier pending check so only the latest pause can report background.
        if (activityState.backgroundCheck != null) {
            handler.removeCallbacks(activityState.backgroundCheck);
        }
        // Checked one second later, so switching between activities is not seen as leaving the app
        activityState.backgroundCheck = () -> {
            // Reports background only while still marked foreground, so onBackground fires once
            // per transition.
            if (activityState.isForeground) {
                activityState.isForeground = false;
                for (ActiveActivityTracker.ForegroundListener foregroundListener : (ArrayList<ActiveActivityTracker.ForegroundListener>) activityState.listeners) {
                    foregroundListener.onBackground();
                }
            }
        };
        handler.postDelayed(activityState.backgroundCheck, 1000L);
        if (listener != null) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (listener != null) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (listener != null) {
            listener.onActivityDestroyed(activity);
        }
    }
}
