/*
 * Runs one of twelve actions on a single argument, chosen by the index passed at construction. The
 * actions are destroying a WebView, closing the in-app browser after handing off its current URL,
 * passing a DiRegistry to static module methods, or calling MRAID, VAST player and element
 * callbacks. The browser-close branch has its own checks. The other branches cast the argument and
 * forward it.
 */
package app.consumers;

import android.webkit.WebView;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Consumer whose behaviour is selected by the action index given at construction.
 */
public final class ViewActionConsumer implements Consumer {
    /**
     * Indices 0 to 10 are explicit, and any other value reaches the default, which calls
     * onConfigurationChanged on a VastElementPresenter.
     */
    public final int action;

    public ViewActionConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) obj);
                return;
            case 1:
                com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2) obj;
                // Nothing happens unless the browser's f field is non-null, since closeBrowser is
                // later called on it.
                if (browser.f != null) {
                    BrowserModel browserModel = browser.b;
                    // A null URL is logged as an internal error, but execution goes on to the null
                    // check below, so the browser stays open in that case.
                    if (browserModel.g == null) {
                        browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
                    }
                    String currentUrl = browserModel.g;
                    if (currentUrl != null) {
                        // The URL is handed off in the background before the browser is closed;
                        // both extra arguments are passed as null.
                        browser.d.handleUrlOnBackGround(currentUrl, null, null);
                        browser.f.closeBrowser();
                    }
                }
                return;
            case 2:
                MvvmCommonInterface.a((DiRegistry) obj);
                return;
            case 3:
                OMViewabilityPlugin.d((DiRegistry) obj);
                return;
            case 4:
                DiAdQualityViolationReporterLayer.b((DiRegistry) obj);
                return;
            case 5:
                RichMediaLightModuleInterface.p((DiRegistry) obj);
                return;
            case 6:
                MraidInteractor.o((MraidInteractor.Callback) obj);
                return;
            case 7:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 8:
                VideoModuleInterface.y((DiRegistry) obj);
                return;
            case 9:
                ((VastVideoPlayer.EventListener) obj).onResumed();
                return;
            case 10:
                VastVideoAdPlayerView.a((VideoPlayerView) obj);
                return;
            default:
                ((VastElementPresenter) obj).onConfigurationChanged();
                return;
        }
    }
}
