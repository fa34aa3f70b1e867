/*
 * A button that draws a flash effect through a FlashHelper after its normal drawing. The helper's
 * radius comes from styled attribute 0 when attributes are given, otherwise 8. Attaching clears
 * the helper's stopped flag, and detaching removes the helper's queued runnable from its view. The
 * colour and enabled flag live on the helper, and changing the flag invalidates so the next draw
 * reflects it.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import flash.FlashHelper;

import res.Styleables;

public class FlashButton extends AppCompatButton {
  public final FlashHelper flashHelper = new FlashHelper();

  public FlashButton(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, Styleables.FLASH_BUTTON);
      // Index 0 of the styleable array is read, and 8 is used when the attribute is absent, which
      // matches the path without attributes.
      float flashRadius = a.getDimension(0, 8);
      a.recycle();
      flashHelper.init(this, flashRadius);
    } else {
      flashHelper.init(this, 8);
    }
  }

  public int getFlashColor() {
    return flashHelper.paint.getColor();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    flashHelper.stopped = false;
  }

  @Override
  public final void onDetachedFromWindow() {
    View view = flashHelper.view;
    if (view != null) {
      // Removing the queued runnable here stops it from firing after the button has left its
      // window.
      view.removeCallbacks(flashHelper.flashRunnable);
    }
    super.onDetachedFromWindow();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The flash is drawn after super so it lies over the button's background and text.
    flashHelper.draw(canvas);
  }

  public void setFlashColor(int color) {
    flashHelper.paint.setColor(color);
  }

  public void setFlashEnabled(boolean enabled) {
    flashHelper.flashEnabled = enabled;
    View view = flashHelper.view;
    if (view != null) {
      view.invalidate();
    }
  }
}
