/*
 * Bridges the back-to-front controller's skip signal to the main thread: onActivityStarted2 posts
 * an ActivityRunnable carrying the activity and the stored type through the manager's mainHandler.
 * The handling therefore runs later, never inside the controller's own call.
 */
package adsbase;

import android.app.Activity;

import app.ads.tasks.ActivityRunnable;

import com.velvotra.core.AdsManager;

/**
 * Set by AdsAppDelegate as the back-to-front controller's state callback: a skipped back-to-front
 * ad hands its activity to ActivityRunnable (of this type) on the main thread.
 */
public final class AdsCoreCallback extends AppOpenAdStateHandler {
    public final AdsManager manager;
    public final int type;

    public AdsCoreCallback(AdsManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onActivityStarted2(Activity activity) {
        manager.mainHandler.post(new ActivityRunnable(activity, type));
    }
}
