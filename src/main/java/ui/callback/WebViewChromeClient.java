/*
 * Mirrors WebView loading progress in the activity's swipe refresh indicator and logs the progress
 * and the page titles.
 */
package ui.callback;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvelix.social.main.ui.activity.WebViewActivity;

public final class WebViewChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        WebViewActivity.LOG.logDebug("current progress: " + progress);
        WebViewActivity activity = this.activity;
        // Every value below 100 keeps the spinner on, and it turns off only at 100; for example,
        // 40 shows it and 100 hides it.
        if (progress == 100) {
            activity.swipeRefreshLayout.setRefreshing(false);
        } else {
            activity.swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebViewActivity.LOG.logDebug("title\uff1a" + title);
    }
}
