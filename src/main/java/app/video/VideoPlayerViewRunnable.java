/*
 * Runnable that calls a static VideoPlayerView method on the stored view: g when mode is 0 and d
 * for any other value, so one class serves both actions.
 */
package app.video;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class VideoPlayerViewRunnable implements Runnable {
    public final int mode;
    public final VideoPlayerView view;

    public VideoPlayerViewRunnable(VideoPlayerView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0:
                VideoPlayerView.g(view);
                break;
            default:
                VideoPlayerView.d(view);
        }
    }
}
