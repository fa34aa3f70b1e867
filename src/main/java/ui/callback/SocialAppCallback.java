/*
 * Forwards an app picked in the OnlineAppAdapter to SocialAppActivity.openLiteApp, passing along
 * the hosting activity, the package name and the app name.
 */
package ui.callback;

import com.welvelix.social.main.ui.activity.SocialAppActivity;

import app.launcher.OnlineAppAdapter;

public final class SocialAppCallback implements OnlineAppAdapter.OnAppSelectedListener {

    public final SocialAppActivity activity;

    public SocialAppCallback(SocialAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(String packageName, String appName) {
        SocialAppActivity.openLiteApp(activity, packageName, appName);
    }
}
