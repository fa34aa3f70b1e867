package com.welvelix.common.ui.view;

import android.graphics.Canvas;
import android.view.View;

/**
 *  A progress bar consists of two foreground and background stripes.
 */
public class HorizontalProgressBar extends View {
  /**
   *  Indicates whether round rectangle is enabled
   */
  public boolean useRoundRect;
  /**
   *  Current progress value (inclusive), default is 0
   */
  public int progress;
  /**
   *  Max progress value (inclusive)
   */
  public int max;

  /**
   *  Current progress value
   */
  public int getProgress() {
    return progress;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    final int width = getWidth();
    final int height = getHeight();
    if (useRoundRect) {
      // Half the height gives fully rounded ends, e.g. height 20 gives radius 10.
      final int radius = height / 2;

    }
  }

  /**
   * Ignored so the view's background cannot be changed through this method.
   */
  @Override
  public void setBackgroundColor(int color) {
    // Do nothing
  }

  /**
   * Sets max progress value (inclusive)
   *
   * @param max The max vlue
   */
  public void setMax(int max) {
    if (this.max != max) {
      // Max is kept at least 1, so 0 or negative input becomes 1.
      this.max = Math.max(1, max);
      this.progress = Math.min(this.progress, this.max);
      invalidate();
    }
  }

  public void setForegroundColor(int color) {
    // Do nothing
  }

  /**
   * Sets current progress (inclusive)
   *
   * @param progress The value need to be set
   */
  public void setProgress(int progress) {
    // Equality is checked on the raw value, so an out-of-range value repeated after clamping still
    // clamps and redraws.
    if (this.progress != progress) {
      // Clamped to 0..max once max is set; with max 100, -5 becomes 0 and 150 becomes 100.
      this.progress = max > 0 ? Math.min(Math.max(0, progress), max) : Math.max(0, progress);
      invalidate();
    }
  }

  /**
   * Sets if sliders are round rectangle shape
   *
   * @param useRoundRect If sliders should be in round rectangle shape
   */
  public void setUseRoundRect(boolean useRoundRect) {
    this.useRoundRect = useRoundRect;
  }

  protected HorizontalProgressBar() {
    super(null);
  }
}
