/*
 * The presenter lists the installed apps through the PackageManager it is given, then saves the
 * chosen ones as a map.
 */
package contract;

import android.content.pm.PackageManager;

import java.util.HashMap;

import app.mvp.Presenter;

/** Presenter of the add-apps screen. */
public interface AppAddContract extends Presenter {
    void loadInstalledApps(PackageManager packageManager);

    void saveApps(HashMap apps);
}
