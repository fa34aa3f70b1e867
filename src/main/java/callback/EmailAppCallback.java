/*
 * Receives a site's url and name from the online app list and passes both, with the held activity
 * as context, to SocialAppActivity.openLiteApp.
 */
package callback;

import app.launcher.OnlineAppAdapter;

import com.welvelix.social.main.ui.activity.SocialAppActivity;

/**
 * A tapped mail site opens in the lite app page (guess: as a tapped social site does).
 */
public final class EmailAppCallback implements OnlineAppAdapter.OnAppSelectedListener {

    public final SocialAppActivity activity;

    public EmailAppCallback(SocialAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(String url, String name) {
        SocialAppActivity.openLiteApp(activity, url, name);
    }
}
