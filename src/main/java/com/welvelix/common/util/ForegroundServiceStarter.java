/*
 * Starts a service in the foreground through a process-wide singleton, trying a direct start first
 * and then an exact alarm that fires a foreground-service PendingIntent. Each attempt gets a
 * random token, which is stored in the intent extra "fgs:start_token" and used as the key in
 * pendingStarts. A follow-up runnable for that token is posted to the private handler thread ten
 * seconds later. When neither start path is allowed, the callback gets false at once; otherwise
 * the callback is passed to that follow-up and to the pending entry, and is not called here.
 * ServiceBindingConnection is a separate bind-side path: it promotes a bound ForegroundService and
 * unbinds on every outcome.
 */
package com.welvelix.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;

import android.app.PendingIntent;
import androidx.core.content.ContextCompat;

import app.concurrent.SharedInstance;
import app.concurrent.ThLogger;


import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts foreground services, falling back to an exact alarm when a direct start is not possible.
 */
public final class ForegroundServiceStarter {

    public static final ThLogger LOG = new ThLogger(ForegroundServiceStarter.class.getSimpleName());

    /**
     * Set once by getInstance and volatile so that the double-checked lock there publishes a fully
     * built object. It holds the application context, not an activity, so keeping it static does
     * not pin an activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ForegroundServiceStarter instance;

    /**
     * Maps each start token to its attempt. An entry is written only after a direct or alarm start
     * was issued, never when the callback was already answered with false.
     */
    public final ConcurrentHashMap<String, PendingStart> pendingStarts = new ConcurrentHashMap<>();
    public final Context appContext;
    /**
     * Runs on a dedicated HandlerThread started in the constructor, so the delayed follow-ups do
     * not run on the main thread.
     */
    public final Handler handler;

    /**
     * Only the application context is kept, so the Context passed in may be an activity without
     * that activity outliving its screen here.
     */
    public ForegroundServiceStarter(Context context) {
        appContext = context.getApplicationContext();

        //noinspection unused
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

        HandlerThread thread = new HandlerThread("ServiceStarter-Thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Returns false only for IllegalStateException, which startService throws on Android 8+ when a
     * background app may not start a service; any other exception propagates to the caller.
     */
    public static boolean startServiceSafely(Context context, Intent service) {
        try {
            context.startService(service);
            return true;
        } catch (IllegalStateException e) {
            LOG.logError(null, e);
            SharedInstance.getInstance();
            return false;
        }
    }

    /**
     * Double-checked locking: the first caller's context builds the instance, and the contexts of
     * later callers are ignored.
     */
    public static ForegroundServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ForegroundServiceStarter.class) {
                if (instance == null) {
                    instance = new ForegroundServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true without further checks below Android 12, or when the app targets an SDK below
     * 12, because the background start limits do not apply there. Otherwise it returns true if the
     * overlay permission is granted, if battery optimizations are ignored for this package, or if
     * AppUtils reports the app in the foreground. For example, a target SDK of 30 on an API 33
     * device ends at the final return true.
     */
    public final boolean canStartForegroundDirectly() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Context context = this.appContext;
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
                if (context.checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }

                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                    return true;
                }

                return AppUtils.isAppInForeground(true);
            }
        }

        return true;
    }

    @SuppressLint("MissingPermission")
    public final void startForegroundServiceWithFallback(Intent intent, StartResultCallback callback, boolean checkDndPermission) {
        String startToken = UUID.randomUUID().toString();
        boolean granted = false;

        Context context = appContext;

        // A true checkDndPermission skips canStartForegroundDirectly and tries the direct start
        // anyway. Any exception from that start, not only the background-start one, is logged and
        // sends control to the alarm path below.
        if (checkDndPermission || canStartForegroundDirectly()) {
            LOG.logDebug("==> doStartForegroundService, start foreground service directly");

            intent.putExtra("fgs:start_token", startToken);
            try
            {
                ContextCompat.startForegroundService(context, intent);

                granted = true;
            } catch (Exception e) {
                LOG.logError("Fail to start foreground service", e);
                SharedInstance.getInstance();
            }
        }

        if (!granted) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Below API 31 exact alarms need no permission check; from 31 on,
            // canScheduleExactAlarms tells whether this app may set them. For example, on API 34
            // with the permission revoked this is false and the call ends with callback false.
            boolean isNotPermissionRequired = (Build.VERSION.SDK_INT < 31) || alarmManager.canScheduleExactAlarms();

            if (isNotPermissionRequired) {
                LOG.logDebug("==> doStartForegroundService, using exact alarm");

                intent.putExtra("fgs:start_token", startToken);
                // RTC fires 100 ms after the current wall-clock time, and
                // setExactAndAllowWhileIdle lets it fire during Doze. With request code 0 and
                // FLAG_UPDATE_CURRENT, filter-equal intents share one PendingIntent, and the later
                // extras, including the token, replace the earlier ones. FLAG_IMMUTABLE is
                // mandatory from Android 12.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 100L, PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                granted = true;
            }
        }

        // Reached only when the direct start was skipped or threw and exact alarms are not
        // allowed; nothing is queued, so the callback is answered synchronously.
        if (!granted) {
            LOG.logDebug("no permission, start may crash, so return failed");
            callback.onResult(false);
            return;
        }

        // Schedule a follow-up check for this start token after 10 seconds
        this.handler.postDelayed(
                new ActivityAdListener(this, startToken, intent, callback, 0),
                10_000L);

        // Stored under the same token that the intent extra and the follow-up runnable carry,
        // together with the original callback and flag.
        pendingStarts.put(startToken, new PendingStart(intent, callback, this, checkDndPermission));
    }

    @SuppressLint("MissingPermission")
    public final void startServiceForeground(Intent intent, boolean checkPowerManagerPermission, StartResultCallback callback) {
        LOG.logDebug("==> startService, isForeground: true");
        StartResultCallback wrapper = callback;

        // Below API 26 startForegroundService does not exist, so a plain start is used and its
        // outcome reaches the callback synchronously.
        if (Build.VERSION.SDK_INT < 26) {
            boolean succeeded = startServiceSafely(appContext, intent);
            wrapper.onResult(succeeded);
        } else {
            startForegroundServiceWithFallback(intent, wrapper, checkPowerManagerPermission);
        }
    }

    /**
     * Used as the ServiceConnection of a bind. It only promotes the service when the binder is the
     * local ForegroundService object.
     */
    public static final class ServiceBindingConnection implements ServiceConnection {

        public final Context context;
        public final Intent intent;
        public final boolean isForeground;
        public final StartCallback callback;

        public ServiceBindingConnection(Context context, Intent intent, boolean isForeground, PendingStart.ConnectionCallback callback) {
            this.context = context;
            this.intent = intent;
            this.isForeground = isForeground;
            this.callback = callback;
        }

        @Override
        public final void onBindingDied(ComponentName name) {
            ForegroundServiceStarter.LOG.logDebug("==> onBindingDied, ComponentName: " + name);
        }

        @Override
        public final void onNullBinding(ComponentName name) {
            ForegroundServiceStarter.LOG.logDebug("==> onNullBinding, ComponentName: " + name);
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            LOG.logDebug("==> onServiceConnected, ComponentName: " + name);
            // A binder from another process arrives as a proxy, not as the local
            // BinderForForeground instance, so getThisService could not be reached.
            if (!(service instanceof ForegroundService.BinderForForeground)) {
                String msg = "ServiceBinder is not ForegroundService.BinderForForeground. It may start the service in different process. "
                        + "Cancel this service start. Service: " + intent;
                LOG.logError(msg, null);

                context.unbindService(this);
                callback.onStartFailed();
                return;
            }

            ForegroundService foregroundService = ((ForegroundService.BinderForForeground) service).getThisService();
            // Reads the singleton field directly, so getInstance must already have run; the field
            // is dereferenced only when isForeground is false.
            ForegroundServiceStarter starter = ForegroundServiceStarter.instance;

            if (!isForeground && !starter.canStartForegroundDirectly()) {
                LOG.logDebug("==> onServiceConnected, can't start foreground directly");
                callback.onStartFailed();
            } else {
                ContextCompat.startForegroundService(context, intent);

                // Right after startForegroundService, the service itself is asked to enter the
                // foreground, since the system requires startForeground within a time limit.
                foregroundService.startForegroundToAvoidANR();
                callback.onStartSucceeded();
            }

            // Unbinds after either outcome; the binding only served to reach the service object.
            context.unbindService(this);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            ForegroundServiceStarter.LOG.logDebug("==> onServiceDisconnected, ComponentName: " + name);
        }

        public interface StartCallback {
            void onStartFailed();

            void onStartSucceeded();
        }
    }

    public interface StartResultCallback {
        void onResult(boolean succeeded);
    }
}
