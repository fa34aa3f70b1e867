/*
 * Runnable that passes the stored layout and flag to a static helper chosen by mode,
 * VideoPlayerView.m or VastVideoAdPlayerView.c. The layout is only cast when run executes, so a
 * layout of the wrong class throws ClassCastException at that point, not at construction.
 */
package app.video;

import android.widget.FrameLayout;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final FrameLayout layout;
    public final boolean flag;

    public ViewActionRunnable(FrameLayout layout, boolean flag, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.flag = flag;
    }

    @Override
    public void run() {
        // mode 0 targets a VideoPlayerView, any other value a VastVideoAdPlayerView
        switch(mode) {
            case 0:
                VideoPlayerView.m((VideoPlayerView) layout, flag);
                break;
            default:
                VastVideoAdPlayerView.c((VastVideoAdPlayerView) layout, flag);
        }
    }
}
