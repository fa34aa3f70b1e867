/*
 * Forwards each touch event, together with its view and the shared GestureDetector, to a static
 * helper picked by mode: VideoPlayerView.a for mode 0 and VastElementView.c for any other value.
 * onTouch returns that helper's boolean, and Android reads it as whether the touch was consumed.
 */
package app.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int mode;
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector, int mode) {
        this.mode = mode;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(mode) {
        case 0:
            return VideoPlayerView.a(this.detector, view, motionEvent);
        default:
            return VastElementView.c(this.detector, view, motionEvent);
        }
    }
}
