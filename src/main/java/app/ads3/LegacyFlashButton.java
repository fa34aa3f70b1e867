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

    public int progress = 0;
    public boolean running;

    public boolean invalidatePending = false;
    public boolean enabled = true;

    // Clears the pending flag and redraws the attached view.
    public final Runnable invalidator = new Runnable() {
        @Override
        public void run() {
            invalidatePending = false;
            if (view != null) {
                // postInvalidate can be called from any thread, not only the UI thread.
                view.postInvalidate();
            }
        }
    };
}
