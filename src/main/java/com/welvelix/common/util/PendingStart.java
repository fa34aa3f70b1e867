package com.welvelix.common.util;

import android.content.Intent;

/**
 * A foreground-service start that ForegroundServiceStarter is waiting to see confirmed by the
 * service.
 */
public final class PendingStart {
    public final Intent intent;
    public final ForegroundServiceStarter.StartResultCallback callback;
    public final ForegroundServiceStarter starter;
    public final boolean checkDndPermission;

    public PendingStart(Intent intent, ForegroundServiceStarter.StartResultCallback callback, ForegroundServiceStarter starter, boolean checkDndPermission) {
        this.intent = intent;
        this.callback = callback;
        this.starter = starter;
        this.checkDndPermission = checkDndPermission;
    }

    public interface ConnectionCallback extends ForegroundServiceStarter.ServiceBindingConnection.StartCallback {
    }
}
