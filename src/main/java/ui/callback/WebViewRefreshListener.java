/*
 * Pull-to-refresh handler that reloads the page by loading the WebView's current URL again;
 * WebViewChromeClient turns the spinner off once progress reaches 100.
 */
package ui.callback;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvelix.social.main.ui.activity.WebViewActivity;

public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final WebViewActivity activity;

    public WebViewRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        WebView webView = activity.webView;
        webView.loadUrl(webView.getUrl());
    }
}
