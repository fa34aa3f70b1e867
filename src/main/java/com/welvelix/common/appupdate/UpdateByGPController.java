package com.welvelix.common.appupdate;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;

import app.concurrent.ThLogger;

/** The in-app update through Google Play; it watches the process lifecycle. */
public final class UpdateByGPController implements DefaultLifecycleObserver {

    public static final ThLogger logger = new ThLogger("UpdateByGPController");

    private static volatile UpdateByGPController instance;

    public Context appContext;

    public static UpdateByGPController getInstance() {
        if (instance == null) {
            synchronized (UpdateByGPController.class) {
                if (instance == null) {
                    instance = new UpdateByGPController();
                }
            }
        }
        return instance;
    }
}
