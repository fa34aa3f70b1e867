/*
 * A FrameLayout subclass whose three constructors only pass their arguments to the parent. It can
 * therefore be created in code or inflated from XML, with or without a default style. It adds no
 * children or behaviour of its own.
 */
package xyz.fenvaria.giphy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The GIF search panel. */
public class GiphyView extends FrameLayout {

    public GiphyView(Context context) {
        super(context);
    }

    public GiphyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiphyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
