/*
 * Routes a single Consumer.accept call to one of sixteen actions picked by a selector fixed at
 * construction. The actions cover browser, rich-media, parser and video-player callbacks.
 * Selectors 0 to 14 each have a case, and any other value runs the argument as a Runnable. Case 2
 * is the only one with its own logic: it reads a stored link, puts it on a clip and logs. Each
 * case casts the argument to the type it needs, so a mismatched argument throws
 * ClassCastException.
 */
package app.consumers;

import android.content.ClipData;
import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class MultiConsumer implements Consumer {
    // Picks which action accept() performs.
    public final int selector;

    @Override
    public final void accept(Object value) {
        switch(this.selector) {
            case 0:
                DiBrowserLayer.e(((DiRegistry)value));
                return;

            case 1:
                SmaatoSdkBrowserActivity.h(((ProgressBar)value));
                return;

            case 2:
                com.smaato.sdk.core.browser.a_2 presenter = ((com.smaato.sdk.core.browser.a_2)value);
                if(presenter.b.g == null) {
                    presenter.b.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
                }
                // The clip is created with a null label, and its text is the same nested field g
                // that was checked just above.
                ClipData clipData = ClipData.newPlainText(null, presenter.b.g);
                presenter.e.setPrimaryClip(clipData);
                // The debug line is written only after setPrimaryClip returns, so an exception
                // there skips it.
                presenter.a.debug(LogDomain.BROWSER, "Link copied", new Object[0]);
                return;

            case 3:
                UbCommonInterface.d(((DiRegistry)value));
                return;

            case 4:
                ((BaseWebViewClient.WebViewClientCallback)value).onRenderProcessGone();
                return;

            case 5:
                InterstitialAdBaseDelegate.j(((Consumer)value));
                return;

            case 6:
                ((MraidInteractor.Callback)value).processCollapse();
                return;

            case 7:
                ((MraidInteractor.Callback)value).processHide();
                return;

            case 8:
                RichMediaWebView.Callback callback = ((RichMediaWebView.Callback)value);
                // Reading the field makes sure the holder class is initialized.
                int ignored = RichMediaWebView$c.b;
                // Reports an ad violation with the fixed type string and an empty second value,
                // after the holder field has been read.
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                return;

            case 9:
                MediaFileParser.d(((ParseError)value));
                return;

            case 10:
                DiPlayerLayer.w(((DiRegistry)value));
                return;

            case 11:
                ((VastVideoPlayer.EventListener)value).onAdClick();
                return;

            case 12:
                VastVideoPlayerPresenter.d(((VastVideoAdPlayerView)value));
                return;

            case 13:
                ((VastVideoAdPlayerView)value).showProgressIndicator(false);
                return;

            case 14:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2)value).g();
                return;

            // Negative selectors and those above 14 run the argument as a Runnable; for example,
            // selector 15 does this.
            default:
                ((Runnable)value).run();
                return;
        }
    }

    /**
     * The selector is final and unchecked, so an unexpected value silently uses the Runnable
     * branch.
     */
    public MultiConsumer(int selector) {
        super();
        this.selector = selector;
    }
}
