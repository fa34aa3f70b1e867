/*
 * Consumer that casts its argument to b_2.a_2 and calls d with the playback position and the
 * duration captured when this notifier was built.
 */
package app.video;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class ProgressNotifier implements Consumer {

    public final long currentPosition;
    public final long duration;

    public ProgressNotifier(long currentPosition, long duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    @Override
    public void accept(Object object) {
        final b_2.a_2 listener = (b_2.a_2) object;
        listener.d(currentPosition, duration);
    }
}
