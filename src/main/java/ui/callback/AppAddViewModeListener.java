/*
 * Click listener that puts the activity's title bar back into View mode, undoing the switch to
 * Search mode made by AppAddTitleBarListener.
 */
package ui.callback;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.AppAddActivity;

public final class AppAddViewModeListener implements View.OnClickListener {

    public final AppAddActivity activity;

    public AppAddViewModeListener(AppAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.titleBar.setTitleMode(TitleBar.TitleMode.View);
    }
}
