/*
 * On Android 10 and later, every layout pass marks a strip at this layout's left edge, as tall as
 * the view, as a system gesture exclusion area. The strip is set after DrawerLayout's own layout,
 * so it follows changes in size. On older versions the layout behaves as a plain DrawerLayout.
 */
package xyz.fenvaria.messenger.shared.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Collections;

/**
 * A drawer layout that excludes its left edge from the system back gesture, so the drawer can
 * still be swiped open with gesture navigation.
 */
public class ExclusionRectDrawerLayout extends DrawerLayout {

    /**
     * Strip width in dp; it is turned into pixels on each layout, so a change in density is picked
     * up.
     */
    private static final int EDGE_DP = 24;
    private final Rect exclusionRect = new Rect();

    public ExclusionRectDrawerLayout(Context context) {
        super(context);
    }

    public ExclusionRectDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExclusionRectDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Converts dp to pixels: at density 2.75, 24 × 2.75 = 66 px. Math.round settles
            // fractional results such as 24 × 1.33 = 31.92 → 32.
            int edge = Math.round(EDGE_DP * getResources().getDisplayMetrics().density);
            // Uses the view's own coordinates, so the top is 0 and b - t is the height; the one
            // Rect is reused on every pass.
            exclusionRect.set(0, 0, edge, b - t);
            setSystemGestureExclusionRects(Collections.singletonList(exclusionRect));
        }
    }
}
