package com.welvelix.common.ui.view;

import android.widget.LinearLayout;

/**
 *  A {@link LinearLayout} that restricts the maximum with this view can use.
 */
public class MaxWidthLinearLayout extends LinearLayout {
  public int maxWidth;

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A limit of 0 or less leaves measuring unchanged.
    if (maxWidth > 0) {
      final int width = MeasureSpec.getSize(widthMeasureSpec);
      // Narrows the spec to EXACTLY min(offered, max) before the parent measures.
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
    // No requestLayout here; the caller must trigger one to apply it.
    this.maxWidth = maxWidth;
  }

  protected MaxWidthLinearLayout() {
    super(null);
  }
}
