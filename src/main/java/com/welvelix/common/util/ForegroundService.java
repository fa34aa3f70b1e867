package com.welvelix.common.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the app's foreground services: binds with a binder that hands out the service, and
 * confirms a start made by ForegroundServiceStarter through the "fgs:start_token" extra.
 */
public abstract class ForegroundService extends Service {

    public interface BinderForForeground {
        ForegroundService getThisService();
    }

    public abstract static class ServiceBinder extends Binder implements BinderForForeground {
    }

    public abstract ServiceBinder onBindForForeground(Intent intent);

    public abstract void startForegroundToAvoidANR();

    @Override
    public IBinder onBind(Intent intent) {
        return onBindForForeground(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent != null ? intent.getStringExtra("fgs:start_token") : null;
        if (token != null) {
            PendingStart pendingStart = ForegroundServiceStarter.getInstance(this).pendingStarts.remove(token);
            if (pendingStart != null) {
                pendingStart.callback.onResult(true);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
