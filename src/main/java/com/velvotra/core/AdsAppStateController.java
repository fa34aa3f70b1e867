package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import androidx.lifecycle.o_2;
import androidx.lifecycle.x_2;

import app.concurrent.ThLogger;

import java.util.ArrayList;

// Listening to App Foreground/Background event
public class AdsAppStateController implements androidx.lifecycle.d_2 {
    public static final ThLogger LOG = new ThLogger("AdsAppStateController");
    @SuppressLint("StaticFieldLeak")
    public static volatile AdsAppStateController instance;
    public final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field makes the outer unsynchronized read see a fully
     * built instance.
     */
    public static AdsAppStateController getInstance() {
        if (instance == null) {
            synchronized (AdsAppStateController.class) {
                if (instance == null) {
                    instance = new AdsAppStateController();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so the one instance comes from getInstance and is registered with the process
     * lifecycle once.
     */
    private AdsAppStateController() {
        // Observe the process lifecycle
        x_2.i.f.a(this);
    }

    // Process lifecycle resume
    @Override
    public final void b(o_2 owner) {
        LOG.debug("==> onResume");

        // Listeners run in list order; the list is not synchronized and must not change while a
        // callback iterates it.
        for (Listener listener : listeners) {
            listener.onResume();
        }
    }

    // Process lifecycle pause
    @Override
    public final void c(o_2 owner) {
        LOG.debug("==> onPause");

        for (Listener listener : listeners) {
            listener.onPause();
        }
    }

    /**
     * Counts both foreground and visible importance as foreground, so a process shown behind
     * another window also returns true.
     */
    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        return (myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    public interface Listener {
        void onResume();
        void onPause();
    }
}
