/*
 * A static holder of the application under three fields and of a main-looper Handler under two.
 * setApplication must run before the getters, which return null until then. post always queues,
 * while postToMain runs inline when already on the main thread.
 */
package app.concurrent;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide application context and main-thread handler, set by BaseApplication.onCreate.
 */
public final class AppContextHolder {

    public static Application application;
    public static Context context;
    public static Context appContext;
    /**
     * Created at class load on the main looper, so posting works even before setApplication.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Handler mainHandler = handler;

    public static void setApplication(Application app) {
        application = app;
        context = app;
        appContext = app;
    }

    public static Application getApp() {
        return application;
    }

    public static Context get() {
        return context;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void postToMain(Runnable runnable) {
        // Comparing loopers identifies the main thread; when it runs inline, the runnable finishes
        // before postToMain returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        postToMain(runnable);
    }
}
