/*
 * Click listener that finishes the WebViewActivity given to its constructor, closing that screen
 * and returning to the one beneath it.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.WebViewActivity;

public final class WebViewCloseListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
