/*
 * Dispatches one Consumer.accept call to one of several actions, chosen by a selector fixed in the
 * constructor. Most cases cast the argument and then either invoke a single method on it or pass
 * it to a static helper. Selectors 1 to 14 have explicit cases. Any other value, including 0,
 * treats the argument as a VastElementPresenter and reports its content loaded. Case 14 is the
 * only multi-step path, running its teardown calls in a set order.
 */
package app.consumers;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$b;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class CallbackConsumer implements Consumer {
    // Picks which action accept() performs.
    public final int selector;

    @Override
    public final void accept(Object value) {
        switch(this.selector) {
            case 1:
                ((com.smaato.sdk.core.browser.a_2)value).f = null;
                return;

            case 2:
                ((ViewabilityTracker)value).trackLoaded();
                return;

            case 3:
                FunctionUtils.a(value);
                return;

            case 4:
                ((Runnable)value).run();
                return;

            case 5:
                Consumer consumer = ((Consumer)value);
                // Reading the field makes sure the holder class is initialized.
                int ignored = InterstitialAdBaseDelegate$b.b;
                // The consumer receives Boolean.TRUE after the holder field has been read.
                consumer.accept(Boolean.TRUE);
                return;

            case 6:
                RichMediaLightModuleInterface.l(((DiRegistry)value));
                return;

            case 7:
                ((Consumer)value).accept(Whatever.INSTANCE);
                return;

            case 8:
                ((RichMediaWebView.Callback)value).onRenderProcessGone();
                return;

            case 9:
                VideoModuleInterface.U(((DiRegistry)value));
                return;

            case 10:
                AdParser.b(((ParseError)value));
                return;

            case 11:
                // Only the cast runs, so a non-ParseError argument throws ClassCastException and a
                // ParseError is accepted with no further effect.
                ParseError parseError = ((ParseError)value);
                return;

            case 12:
                ((VastVideoPlayer.EventListener)value).onClose();
                return;

            case 13:
                ((VastVideoPlayer.EventListener)value).onPaused();
                return;

            case 14:
                com.smaato.sdk.video.vast.vastplayer.b_2 player = ((com.smaato.sdk.video.vast.vastplayer.b_2)value);
                // Field e goes through Objects.onNotNull to an InterstitialActionConsumer built
                // with selector 6, before the clear, stop and release steps below.
                Objects.onNotNull(player.e, new InterstitialActionConsumer(6));
                player.g.clear();
                // stop is called before release, so the object is stopped while it is still
                // usable, and release is the last call in this teardown.
                player.a.stop();
                player.a.release();
                return;

            // Selector 0 also reaches this branch, because the switch has no case 0.
            default:
                ((VastElementPresenter)value).onContentLoaded();
                return;
        }
    }

    public CallbackConsumer(int selector) {
        super();
        this.selector = selector;
    }
}
