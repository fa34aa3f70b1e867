/*
 * Starts and stops ToolbarService, gating most starts on the notification-toolbar setting read
 * through ToolbarConfigHost. One process-wide instance holds the application context and a
 * main-thread Handler. Each start path builds an intent for ToolbarService and hands it to
 * ForegroundServiceStarter with a callback that logs the outcome. The app-create path waits four
 * seconds before trying and, on failure, sets a wake-up alarm that starts the service again thirty
 * seconds later through a PendingIntent. Stopping goes through the service's companion rather than
 * the starter.
 */
package xyz.fenvaria.messenger.shared.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.welvelix.common.util.ForegroundServiceStarter;

import app.concurrent.ThLogger;

@SuppressWarnings({"ExtractMethodRecommender", "HardCodedStringLiteral"})
public class QuickToolbarManager {
    private static final ThLogger gDebug = new ThLogger("ToolbarManager");

    // Holding the application context lets the process-wide instance keep no reference to
    // whichever Activity or Service was passed to getInstance.
    private final Context mAppContext;

    // Bound to the main looper, so the delayed start task runs on the main thread whatever thread
    // called the start method.
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // volatile makes the instance written inside the lock visible to threads doing the unlocked
    // first check in getInstance.
    @SuppressLint("StaticFieldLeak")
    private static volatile QuickToolbarManager gInstance;

    private QuickToolbarManager(@NonNull Context context) {
        mAppContext = context.getApplicationContext();
    }

    // Double-checked locking: the outer check skips the lock once an instance exists, the inner
    // one stops two racing threads from both creating it. Only the first caller's context is used;
    // contexts passed later are ignored.
    public static QuickToolbarManager getInstance(@NonNull Context context) {
        if (gInstance == null) {
            synchronized (QuickToolbarManager.class) {
                if (gInstance == null) {
                    gInstance = new QuickToolbarManager(context);
                }
            }
        }
        return gInstance;
    }

    /**
     * 启动工具栏服务
     */
    public void startToolbarServiceOnAppCreateIfNeeded() {
        // The enabled check runs inside the delayed task, so the setting is read 4000 ms after the
        // call, not at the call itself.
        mHandler.postDelayed(() -> {
            if (!isToolbarEnabled()) {
                return;
            }

            Intent intent = new Intent(mAppContext, ToolbarService.class);
            ForegroundServiceStarter.getInstance(mAppContext).startServiceForeground(intent, false, success -> {
                gDebug.logDebug("startToolbarServiceOnAppCreateIfNeeded, success: " + success);
                // On failure, schedule a retry through an alarm in 30 seconds
                if (!success) {
                    AlarmManager alarmManager = (AlarmManager) mAppContext.getSystemService(Context.ALARM_SERVICE);
                    // Wall-clock time to match RTC_WAKEUP; a failure reported at time T sets the
                    // alarm for T + 30000 ms.
                    long triggerTime = System.currentTimeMillis() + 30 * 1000;
                    if (alarmManager != null) {
                        // The alarm fires the PendingIntent directly at the service, so the retry
                        // does not check isToolbarEnabled again.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, getRetryStartToolbarPendingIntent());
                    }
                }
            });
        }, 4000);
    }

    /**
     * 启动工具栏服务
     */
    public void startToolbarServiceOnAppOpen() {
        // Unlike the IfNeeded variants, this start skips the isToolbarEnabled check and always
        // attempts the start.
        Intent intent = new Intent(mAppContext, ToolbarService.class);
        ForegroundServiceStarter.getInstance(mAppContext).startServiceForeground(intent, false, success -> {
            gDebug.logDebug("startToolbarServiceOnAppOpenIfNeeded, success: " + success);
        });
    }

    /**
     * 启动工具栏服务
     */
    public void startToolbarServiceOnAppOpenIfNeeded() {
        if (!isToolbarEnabled()) {
            return;
        }

        startToolbarServiceOnAppOpen();
    }

    /**
     * 启动工具栏服务
     */
    public void startToolbarServiceWithPriorityIfNeeded() {
        gDebug.logDebug("==> startToolbarServiceWithPriorityIfNeeded");
        if (!isToolbarEnabled()) {
            gDebug.logDebug("Toolbar is not enabled, no need to start service");
            return;
        }

        Intent intent = new Intent(mAppContext, ToolbarService.class);
        // The only start path that passes true as the starter's second argument; all others here
        // pass false.
        ForegroundServiceStarter.getInstance(mAppContext).startServiceForeground(intent, true, success -> {
            gDebug.logDebug("start toolbar service with priority, success: " + success);
        });
    }

    /**
     * Retry starting toolbar service
     */
    public void retryStartToolbarService() {
        if (!isToolbarEnabled()) {
            return;
        }

        Intent intent = new Intent(mAppContext, ToolbarService.class);
        ForegroundServiceStarter.getInstance(mAppContext).startServiceForeground(intent, false, success -> {
            gDebug.logDebug("retryStartToolbarService, success: " + success);
        });
    }

    public void stop() {
        ToolbarService.Companion.onStartOrStop(mAppContext, false);
    }

    public boolean isToolbarEnabled() {
        // Consulted by every start path except startToolbarServiceOnAppOpen, and by the create
        // path only when its delayed task runs.
        return ToolbarConfigHost.getNotificationToolbarEnabled(mAppContext);
    }

    private PendingIntent getRetryStartToolbarPendingIntent() {
        Intent intent = new Intent(mAppContext, ToolbarService.class);

        // From Android O on, a service started from the background must be a foreground service,
        // so the alarm's PendingIntent is created with getForegroundService there and with
        // getService below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A fixed request code with FLAG_UPDATE_CURRENT yields an equal PendingIntent on each
            // failure, so AlarmManager.set replaces any pending retry alarm instead of stacking
            // more.
            return PendingIntent.getForegroundService(mAppContext, 190603,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getService(mAppContext, 190603,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
