/*
 * Title-bar button handler that asks the activity's presenter to load the activity's url field,
 * whichever button or position was clicked.
 */
package ui.callback;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.WebViewActivity;

public final class WebViewTitleListener implements TitleBar.ButtonClickListener {

    public final WebViewActivity activity;

    public WebViewTitleListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, TitleBar.TitleButtonInfo customViewStyle, int position) {
        activity.getPresenter().loadUrl(activity.url);
    }
}
