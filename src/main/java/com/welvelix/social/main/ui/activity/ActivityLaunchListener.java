/*
 * Opens the picked online app in a new WebViewActivity with the entry's url and name extras, then
 * finishes the current WebViewActivity, so the site pages replace each other rather than pile up.
 */
package com.welvelix.social.main.ui.activity;

import android.content.Intent;

import app.launcher.OnlineAppAdapter;

public final class ActivityLaunchListener implements OnlineAppAdapter.OnAppSelectedListener {

    private final WebViewActivity activity;

    public ActivityLaunchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(String url, String name) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        activity.startActivity(intent);
        activity.finish();
    }

}
