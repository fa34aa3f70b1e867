/*
 * Keeps the application context rather than the one passed in, alongside a logger and a static
 * instance slot.
 */
package push;

import android.content.Context;

import app.concurrent.ThLogger;

public final class PushRouter {
    public static final ThLogger LOG = new ThLogger("PushRouter");
    public static volatile PushRouter instance;
    public final Context context;

    public PushRouter(Context context) {
        this.context = context.getApplicationContext();
    }

}
