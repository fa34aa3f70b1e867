package ui.callback;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.WebViewActivity;

public final class WebViewTitleListener implements TitleBar.OnTitleButtonClickListener {

    public final WebViewActivity activity;

    public WebViewTitleListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTitleButtonClick(View view, TitleBar.TitleButton customViewStyle, int position) {
        activity.getPresenter().handleUrl(activity.url);
    }
}
