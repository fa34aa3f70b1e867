/*
 * Holds an application context with a named logger and a volatile static instance slot. The
 * constructor keeps only the application context, so the static instance does not hold an
 * Activity.
 */
package com.welvelix.message.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.concurrent.ThLogger;

public final class ToolbarManager {
    @SuppressLint("StaticFieldLeak")
    public volatile static ToolbarManager instance;
    
    public static final ThLogger logger = new ThLogger("ToolbarManager");

    public final Context context;

    public ToolbarManager(Context context) {
        new Handler(Looper.getMainLooper());
        this.context = context.getApplicationContext();
    }

    
}
