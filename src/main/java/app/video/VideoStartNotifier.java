/*
 * Consumer that casts its argument to VastVideoPlayer.EventListener and calls onStart with the
 * width and height captured at construction.
 */
package app.video;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class VideoStartNotifier implements Consumer {
    public final float width;
    public final float height;

    public VideoStartNotifier(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void accept(Object object) {
        VastVideoPlayer.EventListener listener = (VastVideoPlayer.EventListener) object;
        listener.onStart(width, height);
    }
}
