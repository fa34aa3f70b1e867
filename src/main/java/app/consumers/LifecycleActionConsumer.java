/*
 * Sends one argument, chosen by a construction-time action index, to browser navigation,
 * process-lifecycle, interstitial, MRAID, companion-parse-error or video-player routines. Several
 * branches hand a DiRegistry to static methods of video and player classes. The default branch
 * switches the video player's volume between silent and full. Each accept call runs one branch and
 * returns.
 */
package app.consumers;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

/**
 * Consumer whose behaviour is selected by the action index given at construction.
 */
public final class LifecycleActionConsumer implements Consumer {
    /**
     * Values 0 to 9 have their own branches. Any other value, negative ones included, runs the
     * volume toggle, so its argument must be the player wrapper type.
     */
    public final int action;

    public LifecycleActionConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).goBack();
                return;
            case 1:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 2:
                InterstitialAdBaseDelegate.h((Consumer) obj);
                return;
            case 3:
                MraidJsMethods.h((BiConsumer) obj);
                return;
            case 4:
                MraidInteractor.r((MraidInteractor.Callback) obj);
                return;
            case 5:
                VideoModuleInterface.O((DiRegistry) obj);
                return;
            case 6:
                CompanionParser.h((ParseError) obj);
                return;
            case 7:
                DiMacros.o((DiRegistry) obj);
                return;
            case 8:
                DiPlayerLayer.e((DiRegistry) obj);
                return;
            case 9:
                DiPlayerLayer.g((DiRegistry) obj);
                return;
            default:
                // Toggles mute: full volume when muted, otherwise silent.
                VideoPlayer videoPlayer = ((com.smaato.sdk.video.vast.vastplayer.b_2) obj).a;
                // Only an exact 0.0f counts as muted. A current volume of 0.3 becomes 0.0, and 0.0
                // becomes 1.0, so an in-between level is not restored by the next toggle.
                videoPlayer.setVolume(videoPlayer.getCurrentVolume() == 0.0f ? 1.0f : 0.0f);
                return;
        }
    }
}
