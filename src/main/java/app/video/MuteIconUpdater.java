/*
 * Consumer that casts its argument to VideoPlayerView and calls changeMuteIcon with the muted flag
 * fixed at construction; an argument of any other type throws ClassCastException.
 */
package app.video;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class MuteIconUpdater implements Consumer {
    public final boolean muted;

    public MuteIconUpdater(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void accept(Object object) {
        ((VideoPlayerView) object).changeMuteIcon(muted);
    }
}
