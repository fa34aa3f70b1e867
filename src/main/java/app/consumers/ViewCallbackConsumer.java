/*
 * Dispatches Consumer.accept to one of fourteen actions selected by an int fixed at construction.
 * Most are lifecycle and teardown calls such as pause, stop tracking, destroy, clear and detach.
 * Selectors 1 to 13 have explicit cases. Any other value, including 0, casts the argument to
 * VastElementPresenter and reports its render process gone. The argument must match the type the
 * chosen case casts to, otherwise ClassCastException is thrown.
 */
package app.consumers;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewCallbackConsumer implements Consumer {
    // Picks which action accept() performs.
    public final int selector;

    @Override
    public final void accept(Object value) {
        switch(this.selector) {
            case 1:
                // The nested field b.e goes through Objects.requireNonNull, and onPause is invoked
                // on the value that call returns.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2)value).b.e).onPause();
                return;

            case 2:
                ((ViewabilityTracker)value).stopTracking();
                return;

            case 3:
                ((AdContentView)value).destroy();
                return;

            case 4:
                IahbModuleInterface.b(((DiRegistry)value));
                return;

            case 5:
                ((Consumer)value).accept(Whatever.INSTANCE);
                return;

            case 6:
                ((RichMediaWebView.Callback)value).onError();
                return;

            case 7:
                MediaFileParser.e(((ParseError)value));
                return;

            case 8:
                DiPlayerLayer.l(((DiRegistry)value));
                return;

            case 9:
                ((VastVideoPlayer.EventListener)value).onCompanionShown();
                return;

            case 10:
                ((VastVideoPlayer.EventListener)value).onComplete();
                return;

            case 11:
                ((VastVideoAdPlayerView)value).showProgressIndicator(true);
                return;

            case 12:
                ((com.smaato.sdk.video.vast.vastplayer.b_2)value).g.clear();
                return;

            case 13:
                ((VastElementPresenter)value).detachView();
                return;

            // Selector 0 also reaches this branch, because the switch has no case 0.
            default:
                ((VastElementPresenter)value).onRenderProcessGone();
                return;
        }
    }

    public ViewCallbackConsumer(int selector) {
        super();
        this.selector = selector;
    }
}
