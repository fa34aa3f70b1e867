/*
 * Volume listener for a b_2 owner that treats a volume of exactly zero as muted. It then updates
 * the mute icon on the view held in owner.g and passes the same flag to owner.e through
 * PlaybackToggler.
 */
package app.video;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class VolumeChangeListener implements VideoPlayer.OnVolumeChangeListener {
    public final b_2 owner;

    public VolumeChangeListener(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Example: 0.0f gives mute true, while any positive level, even 0.01f, gives false.
        final boolean mute = volume == 0;

        Objects.onNotNull((VideoPlayerView) owner.g.get(), new MuteIconUpdater(mute));
        Objects.onNotNull(owner.e, new PlaybackToggler(mute));
    }
}
