package com.welvelix.common.util;

import android.content.Intent;

/**
 * Follow-up check posted 10 s after a foreground start: a start the service has not confirmed by
 * then is reported as failed.
 */
public final class ActivityAdListener implements Runnable {
    public final ForegroundServiceStarter starter;
    public final String startToken;
    public final Intent intent;
    public final ForegroundServiceStarter.StartResultCallback callback;

    public ActivityAdListener(ForegroundServiceStarter starter, String startToken, Intent intent, ForegroundServiceStarter.StartResultCallback callback, int type) {
        this.starter = starter;
        this.startToken = startToken;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (starter.pendingStarts.remove(startToken) != null) {
            ForegroundServiceStarter.LOG.logDebug("Service not started in time: " + intent);
            callback.onResult(false);
        }
    }
}
