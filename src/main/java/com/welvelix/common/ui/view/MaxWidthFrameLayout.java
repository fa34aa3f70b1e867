package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import res.Styleables;

/**
 *  A {@link FrameLayout} that restricts the maximum with this view can use.
 */
public class MaxWidthFrameLayout extends FrameLayout {
  public int maxWidth = 0;

  public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, Styleables.MAX_WIDTH_LAYOUT);
      // 0 means no limit, so the layout then measures normally.
      maxWidth = a.getDimensionPixelSize(0, 0);
      a.recycle();
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only applies when a limit is set and the parent offers a nonzero width; an UNSPECIFIED spec
    // of size 0 is left alone.
    if (maxWidth > 0) {
      final int width = MeasureSpec.getSize(widthMeasureSpec);
      if (width > 0) {
        // Forces EXACTLY the smaller width, e.g. 1080 offered with max 600 measures at 600.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(width, maxWidth), MeasureSpec.EXACTLY);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   *  Sets the maximum width(in pixels)
   *
   * @param maxWidth The width value
   */
  public void setMaxWidth(int maxWidth) {
    // Does not request layout, so the new limit applies at the next measure.
    this.maxWidth = maxWidth;
  }
}
