/*
 * The presenter loads usage stats, and loads per-app traffic through the PackageManager it is
 * given.
 */
package contract;

import android.content.pm.PackageManager;

import app.mvp.Presenter;

/** Presenter of the app analysis screen. */
public interface AppAnalysisContract extends Presenter {
    void loadUsageStats();

    void loadAppTraffic(PackageManager manager);
}
