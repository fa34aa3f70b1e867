/*
 * A view that draws a circular progress ring: a faint full circle as the track and an arc in the
 * ring colour that starts at the top. The radius is set during measuring, and the progress setter
 * turns a percentage into a sweep angle. Setting the ring colour also derives the track colour
 * from the same RGB at alpha 25.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public class RingAnimView extends View {
  public float progressAngle;
  public int radius;
  public int ringColor;
  public int ringBgColor;
  public int strokeWidth;
  public final Paint paint;

  public RingAnimView(Context context) {
    super(context, null, 0);
    this.progressAngle = 0.0f;
    this.strokeWidth = b_2.X(3.0f);
    this.paint = new Paint();
    setRingColor(ContextCompat.getColor(context, R.color.th_primary));
    int ringColor = getRingColor();
    setRingBgColor(Color.argb(25, Color.red(ringColor), Color.green(ringColor), Color.blue(ringColor)));
  }

  public int getRingBgColor() {
    return this.ringBgColor;
  }

  public int getRingColor() {
    return this.ringColor;
  }

  public int getStrokeWidth() {
    return this.strokeWidth;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int centerX = getWidth() / 2;
    int centerY = getHeight() / 2;
    RectF oval = new RectF((float) (centerX - this.radius), (float) (centerY - this.radius), (float) (centerX + this.radius), (float) (centerY + this.radius));
    Paint paint = this.paint;
    paint.setColor(getRingBgColor());
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth((float) getStrokeWidth());
    paint.setAntiAlias(true);
    // A rounded rectangle whose corner radius is half its side is a full circle, which serves as
    // the background track.
    canvas.drawRoundRect(oval, (float) this.radius, (float) this.radius, paint);
    paint.setColor(getRingColor());
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth((float) getStrokeWidth());
    paint.setStrokeCap(Paint.Cap.SQUARE);
    paint.setAntiAlias(true);
    // Starting at -90 degrees puts the beginning of the sweep at twelve o'clock, and positive
    // angles run clockwise.
    canvas.drawArc(oval, -90.0f, this.progressAngle, false, paint);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // For example, a 100 x 80 view with stroke 6 gives a radius of 37, so the stroke's outer edge
    // is 40 px from the centre, exactly half the smaller side.
    this.radius = (Math.min(getMeasuredWidth(), getMeasuredHeight()) - getStrokeWidth()) / 2;
  }

  public void setProgress(int progress) {
    // This uses integer math: 25 gives 90 degrees, while 33 gives 11880 / 100 = 118 rather than
    // 118.8. Values over 100 give a sweep above 360.
    this.progressAngle = (float) ((progress * 360) / 100);
    invalidate();
  }

  public void setRingBgColor(int color) {
    this.ringBgColor = color;
  }

  public void setRingColor(int color) {
    this.ringColor = color;
    setRingBgColor(Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)));
  }

  /**
   * The stroke width also feeds the radius, which is only recomputed at the next measure. No
   * setter except setProgress invalidates.
   */
  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }
}
