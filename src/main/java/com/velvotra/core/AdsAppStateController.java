/*
 * Turns process-wide lifecycle changes into foreground and background callbacks, and separately
 * answers whether the process is in the foreground right now. A lazily created singleton registers
 * itself with ProcessLifecycleOwner when it is built, so no events reach listeners until
 * getInstance has been called once. onResume and onPause walk the shared public listeners list in
 * the order entries were added. The static checks read the process importance straight from
 * ActivityManager and do not need the singleton.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.concurrent.ThLogger;

import java.util.ArrayList;

// Listening to App Foreground/Background event
public class AdsAppStateController implements DefaultLifecycleObserver {
    public static final ThLogger LOG = new ThLogger("AdsAppStateController");
    @SuppressLint("StaticFieldLeak")
    public static volatile AdsAppStateController instance;
    /**
     * Callers change this list directly and dispatch iterates it in place, so adding or removing
     * during a callback makes the for-each iterator throw ConcurrentModificationException.
     */
    public final ArrayList<AppStateListener> listeners = new ArrayList<>();

    public static AdsAppStateController getInstance() {
        // Double-checked locking: the outer check avoids locking after creation, and the inner one
        // stops two racing threads from each registering an observer.
        if (instance == null) {
            synchronized (AdsAppStateController.class) {
                if (instance == null) {
                    instance = new AdsAppStateController();
                }
            }
        }

        return instance;
    }

    private AdsAppStateController() {
        // Observe the process lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Process lifecycle resume
    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        LOG.logDebug("==> onResume");

        for (AppStateListener listener : listeners) {
            listener.onAppGoForeground();
        }
    }

    // Process lifecycle pause
    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        LOG.logDebug("==> onPause");

        for (AppStateListener listener : listeners) {
            listener.onAppGoBackground();
        }
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // Fills the given object with the calling process's state, including its importance.
        ActivityManager.getMyMemoryState(myProcess);
        // A process counts as foreground when it is running a foreground UI or is merely visible
        // to the user.
        return (myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * The next three methods are aliases that return the same importance check.
     */
    public static boolean isForeground() {
        return isAppInForeground();
    }

    public static boolean isAppForeground() {
        return isAppInForeground();
    }

    public static boolean h() {
        return isAppInForeground();
    }

    public interface AppStateListener {
        void onAppGoForeground();

        void onAppGoBackground();
    }

    public interface Listener {
        void onResume();
        void onPause();
    }
}
