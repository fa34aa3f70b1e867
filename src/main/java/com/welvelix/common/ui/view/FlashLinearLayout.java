/*
 * A LinearLayout whose draw and detach overrides only forward to the superclass and whose flash
 * toggle does nothing; its constructor passes a null context.
 */
package com.welvelix.common.ui.view;

import android.graphics.Canvas;
import android.widget.LinearLayout;

/**
 *  A {@link LinearLayout} with flash tips
 */
public class FlashLinearLayout extends LinearLayout {
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @SuppressWarnings("unused")
  public void setFlashEnabled(boolean enable) {
  }

  protected FlashLinearLayout() {
    super(null);
  }
}
