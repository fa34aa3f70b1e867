package ui.callback;

import com.welvelix.social.main.ui.activity.SocialAppActivity;

import social.SocialAppAdapter;

public final class SocialAppCallback implements SocialAppAdapter.OnAppSelectedListener {

    public final SocialAppActivity activity;

    public SocialAppCallback(SocialAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(String packageName, String appName) {
        SocialAppActivity.openLiteApp(activity, packageName, appName);
    }
}
