/*
 * The presenter syncs the installed apps through a PackageManager, resets the counters, and checks
 * for changes on request.
 */
package contract;

import android.content.pm.PackageManager;

import app.mvp.Presenter;

/** Presenter of the social hub: installed social apps, usage counters. */
public interface MainContract extends Presenter {
    void syncInstalledApps(PackageManager packageManager);

    void resetStats();

    void checkForChanges();
}
