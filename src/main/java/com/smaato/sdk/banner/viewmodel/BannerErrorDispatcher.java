/*
 * Routes a consumed value to one of five calls that also need two values captured at construction,
 * chosen by a final integer kind. accept reads first and second once, then casts them and the
 * value for the chosen branch. Kinds 0 to 3 are explicit, and any other number uses the
 * DiPlayerLayer default. Kind 1 is the redirect step started by BannerCallbackDispatcher kind 1:
 * it logs, then asks the browser view to open the intent externally.
 */
package com.smaato.sdk.banner.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserController;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

/** Passes two captured values and the consumed value to one of several callbacks, chosen by {@code kind}. */
public final class BannerErrorDispatcher implements Consumer {
    /**
     * First captured argument. In most branches it is the receiver or leading parameter.
     */
    public final Object first;
    public final Object second;
    /**
     * Branch selector. Any number other than 0 to 3 reaches the default.
     */
    public final int kind;

    /**
     * Takes the kind first, then the two captured values in call order.
     */
    public BannerErrorDispatcher(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                BannerViewModel.handleBannerError((BannerViewModel) first, (BannerError) second, (BannerView) value);
                return;
            case 1:
                BrowserController.ModelCallback callback = (BrowserController.ModelCallback) first;
                Intent intent = (Intent) second;
                BrowserView browserView = (BrowserView) value;
                // Logs through the controller's logger before redirecting, so the log entry exists
                // even if the redirect call throws. The intent's toString fills the %s.
                callback.controller.logger.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
                browserView.redirectToExternalApp(intent);
                return;
            case 2:
                timing.DelayedTask task = (timing.DelayedTask) first;
                Handler handler = (Handler) second;
                // Removes any pending posts of this runnable from the handler before clearing the
                // task's reference, so no queued copy survives the reset. A run already in
                // progress is not interrupted.
                handler.removeCallbacks((Runnable) value);
                // Setting pendingRunnable to null marks the task as having nothing scheduled.
                task.pendingRunnable = null;
                return;
            case 3:
                BaseWebViewClient.reportResourceError((WebResourceError) first, (WebResourceRequest) second, (BaseWebViewClient.WebViewClientCallback) value);
                return;
            default:
                // Catch-all: the two captured strings and the consumed registry go to
                // DiPlayerLayer.fillRegistry.
                DiPlayerLayer.fillRegistry((String) first, (String) second, (DiRegistry) value);
                return;
        }
    }
}
