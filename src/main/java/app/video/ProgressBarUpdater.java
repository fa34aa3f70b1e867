/*
 * Consumer applied to a VideoPlayerView that redraws its progress bar with the captured position
 * and duration and then updates the skip button through the owner's SkipButtonVisibilityManager.
 * While owner.f is false it reports the progress change; once f is true it reports completion
 * instead.
 */
package app.video;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class ProgressBarUpdater implements Consumer {

    public final b_2 owner;
    public final long progress;
    public final long duration;

    public ProgressBarUpdater(b_2 owner, long progress, long duration) {
        this.owner = owner;
        this.progress = progress;
        this.duration = duration;
    }

    @Override
    public void accept(Object object) {
        final VideoPlayerView player = (VideoPlayerView) object;

        player.updateProgressBar(progress, duration);

        SkipButtonVisibilityManager skipButtonManager = owner.c;
        // owner.f is read when accept runs, not when the updater is built, so any change made in
        // between is seen here.
        if (!owner.f) {
            skipButtonManager.onProgressChange(progress, player);
        } else {
            skipButtonManager.onVideoComplete(player);
        }
    }
}
