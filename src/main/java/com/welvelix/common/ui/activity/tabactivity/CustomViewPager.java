/*
 * Makes a ViewPager that ignores user swipes unless setEnableSwipe(true) is called. The flag
 * defaults to false, so page changes then happen only when set from code.
 */
package com.welvelix.common.ui.activity.tabactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean swipeEnabled;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swipes are disabled, the short-circuit skips super entirely, so the pager never
        // tracks the drag and returning false leaves touches to its children.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public void setEnableSwipe(boolean enabled) {
        swipeEnabled = enabled;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
