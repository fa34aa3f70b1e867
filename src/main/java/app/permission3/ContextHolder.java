/*
 * Holds one Context for the process, created lazily under double-checked locking. getInstance
 * passes mode 0, so the stored context is always an application context and holding it does not
 * keep an activity alive.
 */
package app.permission3;

import android.content.Context;

public final class ContextHolder {

    public static volatile ContextHolder instance;
    public final Context context;

    // Mode 1 keeps the given context; any other mode stores its application context.
    public ContextHolder(Context context, int mode) {
        if (mode != 1) {
            this.context = context.getApplicationContext();
            return;
        }
        this.context = context;
    }

    /**
     * The argument is used only by the first call; later calls return the holder built then,
     * whatever context they pass.
     */
    public static ContextHolder getInstance(Context appContext) {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder(appContext.getApplicationContext(), 0);
                }
            }
        }
        return instance;
    }
}
