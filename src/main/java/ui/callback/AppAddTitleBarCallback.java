/*
 * Search-text listener for the title bar. Each change is logged, stored in the activity's
 * searchQuery and passed to the adapter's filter, so the filter always sees the latest text.
 */
package ui.callback;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.AppAddActivity;

public final class AppAddTitleBarCallback implements TitleBar.SearchListener {
    public final AppAddActivity activity;

    public AppAddTitleBarCallback(AppAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String inputText) {
        AppAddActivity.logger.logDebug("onSearchTextChanged: " + inputText);
        activity.searchQuery = inputText;
        activity.appAdapter.filter.filter(inputText);
    }
}
