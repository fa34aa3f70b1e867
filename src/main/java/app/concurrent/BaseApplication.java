/*
 * Application base class that sets up shared app state, locale handling, per-process WebView data
 * directories and activity lifecycle tracking. Subclasses customize it through getLocale and
 * getAppActivityLifecycleCallback, which return null here. attachBaseContext applies the chosen
 * locale before other setup, and onCreate registers an ActivityLifecycleTracker whose listener
 * forwards every callback to the subclass-supplied listener.
 */
package app.concurrent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.welvelix.common.util.LocaleHelper;

import java.util.List;
import java.util.Locale;

public class BaseApplication extends Application {
    /**
     * Subclass listener read from getAppActivityLifecycleCallback in onCreate; while null,
     * forwarded callbacks are dropped.
     */
    private ActivityLifecycleTracker.LifecycleListener mAppActivityLifecycleCallback;
    /**
     * Fixed forwarder registered with the tracker; each method passes the call on to
     * mAppActivityLifecycleCallback when it is set.
     */
    private final ActivityLifecycleTracker.LifecycleListener mActivityLifecycleCallback = new ActivityLifecycleTracker.LifecycleListener() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (mAppActivityLifecycleCallback != null) {
                mAppActivityLifecycleCallback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (mAppActivityLifecycleCallback != null) {
                mAppActivityLifecycleCallback.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (mAppActivityLifecycleCallback != null) {
                mAppActivityLifecycleCallback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (mAppActivityLifecycleCallback != null) {
                mAppActivityLifecycleCallback.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mAppActivityLifecycleCallback != null) {
                mAppActivityLifecycleCallback.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mAppActivityLifecycleCallback != null) {
                mAppActivityLifecycleCallback.onActivityDestroyed(activity);
            }
        }
    };

    /**
     * Hook for subclasses to receive activity lifecycle callbacks; read once in onCreate, so a
     * later change in its result has no effect.
     */
    public ActivityLifecycleTracker.LifecycleListener getAppActivityLifecycleCallback() {
        return null;
    }

    /**
     * On API 28 and above, gives each process other than the main one, whose name equals the
     * package name, its own WebView data directory suffix, since WebView there will not share one
     * directory across processes. It runs in onCreate, ahead of any WebView use in the process,
     * and any Throwable is swallowed.
     */
    private void fixWebViewMultiProcessIssue() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = getProcessName(this);
                String packageName = this.getPackageName();
                if (processName != null && !packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
            SharedInstance.getInstance().getClass();
        }
    }

    /**
     * Uses Application.getProcessName on API 28+; otherwise scans the running app processes for
     * the entry whose pid matches this process, returning null if the service, list or match is
     * missing.
     */
    private String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null || l.size() <= 0) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : l) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {
        // When a subclass supplies a locale, the system default is saved once, on first use only,
        // before LocaleHelper.locale is replaced.
        Locale locale = getLocale(base);
        if (locale != null) {
            if (LocaleHelper.defaultLocale == null) {
                LocaleHelper.defaultLocale = Locale.getDefault();
            }
            LocaleHelper.locale = locale;
        }
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        // Created on the main thread, so the handler is bound to the main looper.
        AppContextHolder.handler = new Handler();
        LocaleHelper.applyLocale(this);
        fixWebViewMultiProcessIssue();
        mAppActivityLifecycleCallback = getAppActivityLifecycleCallback();
        ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker();
        activityLifecycleTracker.listener = mActivityLifecycleCallback;
        registerActivityLifecycleCallbacks(activityLifecycleTracker);
        // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO, forcing the light theme for the whole app.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
    }

    public Locale getLocale(Context context) {
        return null;
    }
}
