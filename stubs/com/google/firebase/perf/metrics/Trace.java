// Stand-in for Firebase Performance Monitoring, which no registry serves: a trace measures its own duration and sends it nowhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public final class Trace {
    private final String name;
    private long startTime;
    private long duration = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        // Unstarted, this times from boot; the SDK refuses.
        duration = SystemClock.elapsedRealtime() - startTime;
    }
}
