/*
 * A RelativeLayout that uses a FlashHelper the same way the flash button does. The helper draws
 * over the layout's own content, its queued runnable is removed on detach, and toggling the flag
 * invalidates so the change shows on the next draw.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import flash.FlashHelper;

/**
 * A {@link RelativeLayout} with flash tips.
 */
public class FlashRelativeLayout extends RelativeLayout {
  public final FlashHelper flashHelper = new FlashHelper();

  public FlashRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // No styled attribute is read, so the radius is always 8.
    flashHelper.init(this, 8);
  }

  @Override
  public final void onDetachedFromWindow() {
    View view = flashHelper.view;
    if (view != null) {
      view.removeCallbacks(flashHelper.flashRunnable);
    }
    super.onDetachedFromWindow();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    flashHelper.draw(canvas);
  }

  public void setFlashEnabled(boolean enable) {
    flashHelper.flashEnabled = enable;
    View view = flashHelper.view;
    if (view != null) {
      view.invalidate();
    }
  }
}
