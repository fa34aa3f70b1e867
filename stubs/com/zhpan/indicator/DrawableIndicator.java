// Stand-in for zhpan ViewPagerIndicator's DrawableIndicator (io.github.zhpanvip:viewpagerindicator), which no registry serves: a page indicator drawn with drawables. The view class and the setters callers use; the stand-in keeps the settings and draws nothing.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

public class DrawableIndicator extends View implements IIndicator {

    public int indicatorGap;
    public int normalWidth, normalHeight, checkedWidth, checkedHeight;
    public int normalDrawable, checkedDrawable;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A negative gap is ignored. */
    public DrawableIndicator setIndicatorGap(int indicatorGap) {
        if (indicatorGap >= 0) {
            this.indicatorGap = indicatorGap;
            postInvalidate();
        }
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        postInvalidate();
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalDrawable, int checkedDrawable) {
        this.normalDrawable = normalDrawable;
        this.checkedDrawable = checkedDrawable;
        postInvalidate();
        return this;
    }
}
