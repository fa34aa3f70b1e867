/*
 * Adapts one Consumer implementation to fifteen unrelated single-argument actions, chosen by an
 * int fixed at construction. accept casts its argument to the type the selected case expects. It
 * then either forwards the argument to a static helper or calls one callback method on it.
 * Selectors 0 to 13 each have a case, and any other value treats the argument as a Runnable. The
 * selector and the argument type must agree, because a mismatch throws ClassCastException at the
 * cast.
 */
package app.consumers;

import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class ActionConsumer implements Consumer {
    // Picks which action accept() performs.
    public final int selector;

    @Override
    public final void accept(Object value) {
        // No state is kept between calls, so one instance can be reused for any number of
        // arguments of its expected type.
        switch(this.selector) {
            case 0:
                SmaatoSdkBrowserActivity.i(((ProgressBar)value));
                return;

            case 1:
                ((com.smaato.sdk.core.browser.a_2)value).b.d.startSync();
                return;

            case 2:
                DiDns.a(((DiRegistry)value));
                return;

            case 3:
                SmaatoSdkRepository.p(((Consumer)value));
                return;

            case 4:
                ImageButton button = ((ImageButton)value);
                // Reading the field makes sure the holder class is initialized.
                int ignored = InterstitialAdActivity$a.b;
                // 0 is View.VISIBLE, so this shows the button after the holder field has been
                // read.
                button.setVisibility(0);
                return;

            case 5:
                ((MraidInteractor.Callback)value).processLoadCompleted();
                return;

            case 6:
                ((MraidInteractor.Callback)value).processVisibilityParamsCheck();
                return;

            case 7:
                ((ClosableView.OnCloseClickListener)value).onCloseClick();
                return;

            case 8:
                ((RichMediaWebView)value).destroy();
                return;

            case 9:
                ((RichMediaWebView.Callback)value).onWebViewLoaded();
                return;

            case 10:
                VideoModuleInterface.q(((DiRegistry)value));
                return;

            case 11:
                MediaFileParser.c(((ParseError)value));
                return;

            case 12:
                ((VastVideoPlayer.EventListener)value).onAdClick();
                return;

            case 13:
                ((VastVideoPlayer.EventListener)value).onVideoImpression();
                return;

            // Negative selectors and those above 13 both land here; for example, a selector of 99
            // runs the argument as a Runnable.
            default:
                ((Runnable)value).run();
                return;
        }
    }

    /**
     * The selector is final, so an instance keeps the same action for its whole lifetime.
     */
    public ActionConsumer(int selector) {
        super();
        this.selector = selector;
    }
}
