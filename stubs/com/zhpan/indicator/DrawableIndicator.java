// Stand-in for zhpan ViewPagerIndicator's DrawableIndicator (io.github.zhpanvip:viewpagerindicator), which no registry serves: a page indicator drawn with drawables. The view class and the setters callers use; the stand-in keeps the settings, measures to its dots (one per page that the banner hands it) and draws nothing.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

public class DrawableIndicator extends View implements IIndicator {

    public int indicatorGap;
    public int normalWidth, normalHeight, checkedWidth, checkedHeight;
    public int normalDrawable, checkedDrawable;
    public int pageSize;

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

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
    }

    /** One checked dot and a normal one for each other page, the gap between; a size not set is the drawable's own. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (pageSize > 0) {
            width = dotSize(checkedWidth, checkedDrawable, true) + (pageSize - 1) * (dotSize(normalWidth, normalDrawable, true) + indicatorGap);
            height = Math.max(dotSize(checkedHeight, checkedDrawable, false), dotSize(normalHeight, normalDrawable, false));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int dotSize(int size, int drawableId, boolean width) {
        if (size > 0 || drawableId == 0) {
            return size;
        }
        Drawable drawable = getContext().getDrawable(drawableId);
        return width ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
    }
}
