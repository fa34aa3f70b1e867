package singleton;

import android.content.Context;

import app.database.CommonDatabaseHelper;

public final class ContextSingleton extends CommonDatabaseHelper {
    public static ContextSingleton instance;

    protected ContextSingleton() {
        super(null);
    }

    /**
     * Double-checked lazy creation; the context is ignored and the helper is built with a null
     * argument.
     */
    public static ContextSingleton getInstance(Context context) {
        if (instance == null) {
            synchronized (ContextSingleton.class) {
                if (instance == null) {
                    instance = new ContextSingleton();
                }
            }
        }
        return instance;
    }
}
