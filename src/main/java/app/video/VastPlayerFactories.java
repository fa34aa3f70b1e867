/*
 * Immutable holder for the four collaborators used to put a VAST video player together: the player
 * components, the companion and icon presenter factories, and the state-machine factory.
 */
package app.video;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerStateMachineFactory;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public final class VastPlayerFactories {
    public final VideoPlayerComponents playerComponents;
    public final CompanionPresenterFactory companionFactory;
    public final IconPresenterFactory iconFactory;
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;

    public VastPlayerFactories(
        VideoPlayerComponents playerComponents,
        CompanionPresenterFactory companionFactory,
        IconPresenterFactory iconFactory,
        VastVideoPlayerStateMachineFactory stateMachineFactory) {
        // Every argument passes through Objects.requireNonNull before it is stored, and the fields
        // are final, so these references stay fixed for the holder's whole lifetime.
        this.playerComponents = Objects.requireNonNull(playerComponents);
        this.companionFactory = Objects.requireNonNull(companionFactory);
        this.iconFactory = Objects.requireNonNull(iconFactory);
        this.stateMachineFactory = Objects.requireNonNull(stateMachineFactory);
    }

}
