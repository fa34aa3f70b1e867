/*
 * Title-bar button handler that switches the activity's title bar into search mode on every click;
 * the button info and position arguments are ignored.
 */
package ui.callback;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.AppAddActivity;

public final class AppAddTitleBarListener implements TitleBar.ButtonClickListener {
    public final AppAddActivity activity;

    public AppAddTitleBarListener(AppAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, TitleBar.TitleButtonInfo customViewStyle, int position) {
        activity.titleBar.setTitleMode(TitleBar.TitleMode.Search);
    }

}
