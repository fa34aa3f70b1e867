package app.shortcut;

import android.annotation.SuppressLint;
import android.content.Context;

import app.concurrent.ThLogger;

public final class SocialContextController {

    @SuppressLint("StaticFieldLeak")
    public static SocialContextController instance;
    public final Context context;
    static {
        String prefix = ThLogger.xorKey;
    }

    public SocialContextController(final Context context) {
        super();
        this.context = context.getApplicationContext();
    }

}
