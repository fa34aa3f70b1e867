/*
 * Steers navigation, load errors and certificate failures for the game launch web view. Page start
 * and finish events work with the activity's ready flag and this client's redirectHandled flag:
 * once a page outside the allowed set has finished loading, the next allowed URL to start or
 * finish triggers one back press, and then both flags are reset. Load errors close the screen only
 * when there is no network. Non-web schemes are handed to other apps instead of loading in the
 * view.
 */
package app.h5game.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.util.AppUtils;
import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity;

import java.net.URISyntaxException;

import analytics.Analytics;
import xyz.fenvaria.messenger.shared.R;

public final class H5GameWebViewClient extends WebViewClient {

    public final H5GameLaunchActivity activity;

    /**
     * Set when onPageStarted has already pressed back for an allowed URL, so onPageFinished does
     * not press back a second time; it is cleared there along with the activity's ready flag.
     */
    public boolean redirectHandled = false;

    public H5GameWebViewClient(H5GameLaunchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        H5GameLaunchActivity.LOG.logDebug("onPageFinished ==> " + url);
        // A null URL leaves both flags untouched.
        if (url != null) {
            if (H5GameLaunchActivity.isUrlAllowed(activity, url)) {
                // Report the home page visit
                Analytics.getInstance().sendEvent("h5_game_home_page", null);
                // Example: a disallowed page finishes and ready becomes true; an allowed URL then
                // starts, which presses back and sets redirectHandled; when it finishes no second
                // back press happens and both flags are cleared. If the start event never pressed
                // back, this branch does it instead.
                if (activity.ready) {
                    if (!redirectHandled) {
                        activity.onBackPressed();
                    }
                    activity.ready = false;
                    redirectHandled = false;
                }
            } else {
                // A finished page outside the allowed set arms the ready flag, so the next allowed
                // page load triggers a back press.
                activity.ready = true;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        H5GameLaunchActivity.LOG.logDebug("onPageStarted ==> " + url);
        // Pressing back as soon as the allowed page starts is what sets redirectHandled for
        // onPageFinished to check.
        if (url != null && H5GameLaunchActivity.isUrlAllowed(activity, url)
                && activity.ready) {
            activity.onBackPressed();
            redirectHandled = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        // Errors are ignored while a network is available, so a failed load with working
        // connectivity leaves the page open; with no network the user sees a message and the
        // screen closes.
        if (!AppUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * Prompt when SSL validation fails
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The load stays paused until the user picks an answer; either answer cancels the
        // request, so a page with a failed certificate never loads.
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(activity);
        builder.setMessage(xyz.fenvaria.messenger.R.string.ssl_error_message);
        builder.setPositiveButton(R.string.yes, new SslCancelListener(handler));
        builder.setNegativeButton(R.string.no, new SslCancelListener(handler));
        Dialog dialog = builder.create();
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    /**
     * Opens URLs that are not http(s), including intent:// ones, in other apps
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        H5GameLaunchActivity.LOG.logDebug("==> shouldOverrideUrlLoading, url: " + url);
        // Null and http(s) URLs go to the default handling, which lets the web view load them
        // itself.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        Intent intent = null;
        if (url.startsWith("intent://")) {
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                H5GameLaunchActivity.LOG.logError(null, e);
                return true;
            }
            // Web content may only reach browsable activities, never a fixed component
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
        } else {
            // Other schemes, such as mailto: or tel:, become a plain VIEW intent for whichever app
            // handles them.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // NEW_TASK lets the target start in its own task, since the context may not host it;
        // SINGLE_TOP reuses the target if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // When no app can handle the intent, startActivity throws; the error is logged and true is
        // still returned so the web view never tries to load the URL itself.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            H5GameLaunchActivity.LOG.logError(null, e);
        }
        return true;
    }

}
