/*
 * Keeps one shared controller in a static field and stores the application context passed through
 * its constructor.
 */
package social.main;

import android.annotation.SuppressLint;
import android.content.Context;

import app.concurrent.ThLogger;

public final class SocialController {

    @SuppressLint("StaticFieldLeak")
    public static SocialController instance;
    public final Context context;
    static {
        String prefix = ThLogger.xorKey;
    }

    public SocialController(final Context context) {
        super();
        // getApplicationContext ties the stored context to the process rather than to a single
        // screen, which matters because the instance is static.
        this.context = context.getApplicationContext();
    }

}
