package singleton;

import android.content.Context;

import app.database.CommonDatabaseHelper;

public final class ContextSingleton extends CommonDatabaseHelper {
    public static ContextSingleton instance;

    protected ContextSingleton(Context context) {
        super(context);
    }

    /**
     * Double-checked lazy creation; the helper is built on the application context, which
     * SQLiteOpenHelper needs to find the database file.
     */
    public static ContextSingleton getInstance(Context context) {
        if (instance == null) {
            synchronized (ContextSingleton.class) {
                if (instance == null) {
                    instance = new ContextSingleton(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
