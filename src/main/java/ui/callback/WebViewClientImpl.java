package ui.callback;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.social.main.ui.activity.WebViewActivity;

import java.net.URISyntaxException;

import xyz.fenvaria.messenger.R;

public final class WebViewClientImpl extends WebViewClient {

    public final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewActivity.LOG.logDebug("onPageFinished ==> " + url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewActivity.LOG.logDebug("onPageStarted ==> " + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebViewActivity activity = this.activity;
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(activity);
        builder.setMessage(R.string.ssl_error_message); // message
        builder.setPositiveButton(xyz.fenvaria.messenger.shared.R.string.yes, new SslCancelListener(handler)); // btn yes
        builder.setNegativeButton(xyz.fenvaria.messenger.shared.R.string.no, new SslCancelListener(handler)); // btn no
        Dialog dialog = builder.create();
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewActivity.LOG.logDebug("==> shouldOverrideUrlLoading, url: " + url);

        // Web links stay in the WebView, other schemes are handed to the system
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        Intent intent;
        if (url.startsWith("intent://")) {
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                WebViewActivity.LOG.logError(null, e);
                // A malformed intent URI is logged but still reported as handled, so the WebView
                // does not try to load it.
                return true;
            }
            // With CATEGORY_BROWSABLE added and the component and selector cleared, only
            // activities that accept browsable links can receive the intent, not a component named
            // in the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // When no app can handle the intent, startActivity throws; the error is logged and the URL
        // still counts as handled.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            WebViewActivity.LOG.logError(null, e);
        }

        return true;
    }
}
