/*
 * Consumer that casts its argument to b_2.a_2 and calls c when the constructor flag is true, or e
 * when it is false. VolumeChangeListener passes its mute result in as that flag.
 */
package app.video;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class PlaybackToggler implements Consumer {
    public final boolean enabled;

    public PlaybackToggler(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void accept(Object object) {
        final b_2.a_2 listener = (b_2.a_2) object;

        if (enabled) {
            listener.c();
        } else {
            listener.e();
        }
    }
}
