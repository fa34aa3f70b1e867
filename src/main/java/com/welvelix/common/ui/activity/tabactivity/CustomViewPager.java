package com.welvelix.common.ui.activity.tabactivity;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean swipeEnabled;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public void setEnableSwipe(boolean enabled) {
        swipeEnabled = enabled;
    }

    protected CustomViewPager() {
        super(null);
    }
}
