// Stand-in for roughike BottomBar, which no registry serves: a bottom navigation bar. Only the view class, so layouts inflate and bindings compile.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Reads no attributes here, so tabs given in the layout never appear; the library's bar builds its
 * tabs from them.
 */
public class BottomBar extends LinearLayout {

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
