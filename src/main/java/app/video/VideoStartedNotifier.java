/*
 * Consumer that casts its argument to VideoAdViewFactory.VideoPlayerListener and reports the video
 * start with the captured width and height.
 */
package app.video;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;

public final class VideoStartedNotifier implements Consumer {
    public final VastVideoPlayerModel model;
    public final float width;
    public final float height;

    public VideoStartedNotifier(VastVideoPlayerModel model, float width, float height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    @Override
    public void accept(Object object) {
        final VideoAdViewFactory.VideoPlayerListener listener = (VideoAdViewFactory.VideoPlayerListener) object;
        VastVideoPlayerModel playerModel = this.model;

        // The method reference binds to this model now, so the listener can toggle fullscreen
        // later through the model without keeping a reference to the notifier.
        Runnable toggleFullscreen = playerModel::toggleFullscreen;

        listener.onVideoStarted(width, height, toggleFullscreen);
    }
}
