// Stand-in for the skbglobal soft-keyboard library (com.github.boybeak), which no registry serves:
// the activity lifecycle callbacks the Application registers; nothing in the app listens for
// keyboard changes, so each activity event passes through.
package com.github.boybeak.skbglobal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class c implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
