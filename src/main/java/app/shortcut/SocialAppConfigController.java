/*
 * Holds two stores built from the application context: one for per-package config rows and one for
 * usage rows. SocialLoadManager creates the shared instance lazily and uses both stores when it
 * registers a newly seen launcher app.
 */
package app.shortcut;

import android.annotation.SuppressLint;
import android.content.Context;

import app.concurrent.ThLogger;

import app.usage.store.AppConfigStore;
import app.usage.store.AppUsageStore;

public final class SocialAppConfigController {

    public static final ThLogger logger = new ThLogger("SocialAppConfigController");

    public final AppConfigStore configStore;
    @SuppressLint("StaticFieldLeak")
    public static SocialAppConfigController instance;
    public final AppUsageStore socialStore;

    public SocialAppConfigController(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        this.configStore = new AppConfigStore(applicationContext);
        this.socialStore = new AppUsageStore(applicationContext);
    }

}
