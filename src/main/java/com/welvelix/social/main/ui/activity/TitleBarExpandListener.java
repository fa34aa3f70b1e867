/*
 * Handles the title bar's "view more" button: logs a click event, then shows the bottom dialog of
 * online sites on hostActivity, which WebViewActivity.onCreate sets to itself.
 */
package com.welvelix.social.main.ui.activity;

import android.view.View;

import analytics.Analytics;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarExpandListener implements TitleBar.ButtonClickListener {

    public final WebViewActivity activity;

    public TitleBarExpandListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, TitleBar.TitleButtonInfo item, int position) {
        Analytics.getInstance().sendEvent("click_expand_list", null);
        new WebViewActivity.ViewMoreDialogFragment().showSafely(activity.hostActivity, "MoreOnlineAppDialogFragment");
    }
}
