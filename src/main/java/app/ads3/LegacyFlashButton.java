/*
 * Holds drawing state for an animated effect on a View: path, paint, colour, offset and step, plus
 * restart, animating and enabled flags, and a Runnable that ends a pending frame.
 */
package app.ads3;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

@Deprecated(since = "Use FlashButton in lib UI instead")
public final class LegacyFlashButton {

    public View view;
    public Path path;
    public Paint paint;
    public int color;

    public int offset = 0;
    public int step;
    public boolean restart;

    public boolean animating = false;
    public boolean enabled = true;

    // Clears the pending flag and redraws the attached view.
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (view != null) {
                // postInvalidate can be called from any thread; when view is null the Runnable
                // only clears the flag.
                view.postInvalidate();
            }
        }
    };
}
