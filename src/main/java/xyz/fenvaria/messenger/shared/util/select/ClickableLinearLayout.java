/*
 * Adds no behaviour to LinearLayout. Its three constructors only pass their arguments up, so
 * inflating it from XML or building it in code works as for a plain LinearLayout.
 */
package xyz.fenvaria.messenger.shared.util.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The message bubble container. */
public class ClickableLinearLayout extends LinearLayout {

    public ClickableLinearLayout(Context context) {
        super(context);
    }

    public ClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
