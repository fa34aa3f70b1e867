package com.welvelix.common.ui.view;

import android.widget.RelativeLayout;

/**
 *  A {@link RelativeLayout} that restricts the maximum with this view can use.
 */
public class MaxWidthRelativeLayout extends RelativeLayout {
  public int maxWidth;

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Same width cap as MaxWidthFrameLayout; 0 or less means no cap.
    if (maxWidth > 0) {
      final int width = MeasureSpec.getSize(widthMeasureSpec);
      // A zero-size spec is passed through untouched.
      if (width > 0) {
        //noinspection SuspiciousNameCombination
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
    // Takes effect only on the next measure pass.
    this.maxWidth = maxWidth;
  }

  protected MaxWidthRelativeLayout() {
    super(null);
  }
}
