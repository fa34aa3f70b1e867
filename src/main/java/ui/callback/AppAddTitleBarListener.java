package ui.callback;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.AppAddActivity;

public final class AppAddTitleBarListener implements TitleBar.OnTitleButtonClickListener {
    public final AppAddActivity activity;

    public AppAddTitleBarListener(AppAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTitleButtonClick(View view, TitleBar.TitleButton customViewStyle, int position) {
        activity.titleBar.setTitleMode(TitleBar.TitleMode.Search);
    }

}
