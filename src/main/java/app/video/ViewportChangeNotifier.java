/*
 * Consumer that casts its argument to b_2.a_2 and calls h with the width and height captured at
 * construction.
 */
package app.video;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class ViewportChangeNotifier implements Consumer {

    public final float width;
    public final float height;

    public ViewportChangeNotifier(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void accept(Object object) {
        final b_2.a_2 listener = (b_2.a_2) object;
        listener.h(width, height);
    }
}
