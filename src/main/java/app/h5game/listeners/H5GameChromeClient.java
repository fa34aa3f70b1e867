/*
 * Web chrome callbacks for the game web view that keep the default behavior and only add load
 * progress and page titles to the launch activity's debug log.
 */
package app.h5game.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity;

public final class H5GameChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The base call runs first so the default handling is kept.
        super.onProgressChanged(view, newProgress);
        H5GameLaunchActivity.LOG.logDebug("current progress: " + newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        H5GameLaunchActivity.LOG.logDebug("title：" + title);
    }
}
