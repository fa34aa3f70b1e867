/*
 * A TabLayout whose two touch hooks both return false. It never takes events away from its tabs
 * and never handles a drag itself, so only the single tab views respond to touch.
 */
package xyz.fenvaria.messenger.shared.view.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

/** A tab strip that the user cannot scroll sideways; its tabs still take taps. */
public class NoScrollSmartTabLayout extends TabLayout {

    public NoScrollSmartTabLayout(Context context) {
        super(context);
    }

    public NoScrollSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets each gesture reach the tab under the finger instead of the strip
        // claiming it as a scroll.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing is consumed here, so the strip's own scrolling code never runs; events a tab
        // does not take pass up to the parent.
        return false;
    }
}
