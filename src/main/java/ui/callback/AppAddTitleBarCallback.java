package ui.callback;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.AppAddActivity;

public final class AppAddTitleBarCallback implements TitleBar.Callback {
    public final AppAddActivity activity;

    public AppAddTitleBarCallback(AppAddActivity activity) {
        this.activity = activity;
    }
}
