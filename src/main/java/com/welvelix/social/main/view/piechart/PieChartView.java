/*
 * Draws a donut chart centred in the content area: coloured arcs from setData, a hole in
 * holeColor, two stacked centre texts, and percent labels outside each slice when there are two or
 * more. setData computes each slice's start angle, sweep and colour up front, and onSizeChanged
 * derives the radius and arc bounds that onDraw reads. With no slices, a light grey disc is drawn
 * instead of arcs.
 */
package com.welvelix.social.main.view.piechart;


import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

import chart.PieSlice;

public class PieChartView extends View {

  public ArrayList<PieSlice> slices;

  public float contentWidth;
  public float contentHeight;

  public int holeColor = Color.parseColor("#FFFFFFFF");

  // percent is from 0-100
  public float holeRadiusPercent = 75;

  /**
   * Gap in pixels between the pie's edge and each label's centre; onSizeChanged also subtracts it
   * from the radius to make room.
   */
  public final float labelOffset = 40;

  /**
   * Degrees for the first slice; -90 starts at twelve o'clock, because canvas angles grow
   * clockwise from three o'clock. Takes effect only on the next setData.
   */
  public float startAngle = -90;

  public Paint  paint;
  public RectF  outerRect;
  public String centerText1 = "0";
  public String centerText2 = "0";
  public int centerText1FontSize = 26;
  public int centerText2FontSize = 15;
  public int centerText1Color = Color.parseColor("#FF1D1F30");
  public int centerText2Color = Color.parseColor("#FF9F9F9F");

  // the preferred ratio = width/height of the *content* in this view
  // measuredHeight = width/ratio
  public float preferredAspectRatio;
  public float preferredBitmapRadius;

  public PieChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  private void initPaint() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(Color.WHITE);
    float scaleDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    int textSizeInPx = (int) (12 * scaleDensity + 0.5f);
    paint.setTextSize(textSizeInPx);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(1);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Moves the origin to the content centre so that arcs, circles and text use centre-relative
    // coordinates.
    canvas.translate(contentWidth / 2, contentHeight / 2);

    boolean isEmpty = slices == null || slices.size() == 0;
    if (isEmpty) {
      paint.setColor(Color.parseColor("#FFF2F2F2"));
      canvas.drawCircle(0, 0, preferredBitmapRadius, paint);
    } else {
      for (PieSlice slice : slices) {
        paint.setColor(slice.color);
        canvas.drawArc(outerRect, slice.startAngle, slice.sweepAngle, true, paint);
      }
    }

    paint.setColor(holeColor);
    // Example: radius 100 and 75 percent give a hole of radius 75, which covers the inner part of
    // the arcs and leaves a ring.
    canvas.drawCircle(0, 0, (preferredBitmapRadius * holeRadiusPercent / 100 - 0), paint);

    Paint p = new Paint();
    p.setAntiAlias(true);
    p.setStyle(Paint.Style.FILL);
    p.setStrokeWidth(1);

    p.setColor(centerText1Color);
    float scaleDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    int textSizeInPx = (int) (centerText1FontSize * scaleDensity + 0.5f);
    p.setTextSize(textSizeInPx);
    float x = -(p.measureText(centerText1) / 2f);
    // The baseline sits one descent above the centre, so the first text ends just above the middle
    // line.
    float y = -Math.abs(p.descent());
    canvas.drawText(centerText1, x, y, p);

    p.setColor(centerText2Color);
    scaleDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    int text2Size = (int) (centerText2FontSize * scaleDensity + 0.5f);
    p.setTextSize(text2Size);
    x = -(p.measureText(centerText2) / 2f);
    y = Math.abs(p.ascent());
    canvas.drawText(centerText2, x, y, p);

    // draw text label on the outer
    if (!isEmpty && slices.size() > 1) {
      for (PieSlice slice : slices) {
        DecimalFormat df = new DecimalFormat("#");
        // The label sits on the slice's bisector at radius plus labelOffset; for example, start
        // -90 and sweep 90 give angle -45, a point up and to the right of centre.
        float angle = slice.startAngle + (slice.sweepAngle / 2f);
        double radian = Math.toRadians(angle);
        float labelCenterX = (float) Math.cos(radian);
        float labelCenterY = (float) Math.sin(radian);
        float distance = preferredBitmapRadius + labelOffset;
        labelCenterX *= distance;
        labelCenterY *= distance;

        paint.setColor(slice.color);
        paint.setStyle(Paint.Style.FILL);
        // Formats the raw value with no decimals, so 12.6 shows as 13%; the label shows the
        // slice's value, not its share of the sweep.
        String text = df.format(slice.value) + "%";
        float textOffsetX = paint.measureText(text) / 2f;
        float textOffsetY = Math.abs(paint.ascent() + paint.descent()) / 2f;
        canvas.drawText(text, labelCenterX - textOffsetX, labelCenterY + textOffsetY, paint);
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Only when the height spec is AT_MOST and a ratio has been computed does the height become
    // contentWidth divided by that ratio.
    if (preferredAspectRatio != 0
        && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
      heightMeasureSpec = (int) (contentWidth / preferredAspectRatio);
      setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);
    // update cached fields
    contentWidth = w - getPaddingStart() - getPaddingEnd();
    contentHeight = h - getPaddingTop() - getPaddingBottom();

    // Makes room for one text line above and below the pie: content width 400, offset 40 and line
    // height 20 give a preview height of 480 + 40 - 80 = 440 and a ratio of about 0.91.
    Paint.FontMetrics fm = paint.getFontMetrics();
    float textLineHeight = fm.bottom - fm.top + fm.leading;
    float previewWidth = contentWidth + 2 * labelOffset;
    float previewHeight = previewWidth + 2 * textLineHeight - 2 * labelOffset;
    preferredAspectRatio = contentWidth / previewHeight;

    // Fits the square pie to whichever side limits it, then removes the label offset and one text
    // line; for example, a 400 by 400 area gives radius 200 - 40 - 20 = 140.
    if ((contentWidth / contentHeight) >= preferredAspectRatio) {
      preferredBitmapRadius = contentHeight / 2f;
    } else {
      preferredBitmapRadius = contentWidth / preferredAspectRatio / 2f;
    }
    preferredBitmapRadius -= labelOffset;
    preferredBitmapRadius -= textLineHeight;

    outerRect = new RectF(
            -preferredBitmapRadius,
            -preferredBitmapRadius,
            preferredBitmapRadius,
            preferredBitmapRadius
    );
  }

  public void setHoleRadiusProportion(float holeRadiusPercent) {
    this.holeRadiusPercent = holeRadiusPercent;
    invalidate();
  }

  public void setHoleColor(int color) {
    holeColor = color;
    invalidate();
  }

  /**
   * Only redraws; stored slice angles keep the old start until setData runs again.
   */
  public void setStartAngle(float startAngle) {
    this.startAngle = startAngle;
    invalidate();
  }

  /**
   * Angles are written into the given slice objects themselves, and colors cycle through the first
   * six PieSlice.COLORS entries by index.
   */
  public void setData(ArrayList<PieSlice> slices) {
    this.slices = slices;

    boolean isEmpty = slices == null || slices.size() == 0;
    if (!isEmpty) {
      // compute angles; small values get at least 3 so their slice stays visible
      float currentStartAngle = startAngle;
      float totalValue = 0;
      for (PieSlice s : this.slices) {
        // Example: values 50, 48 and 1 count as 50, 48 and 3, for a total of 101, so the small
        // slice sweeps about 10.7 degrees.
        totalValue += (s.value < 3f ? 3f : s.value);
      }
      for (int i = 0; i < this.slices.size(); i++) {
        PieSlice s = this.slices.get(i);
        s.startAngle = currentStartAngle;
        float sweepAngle = (s.value < 3f ? 3f : s.value) / totalValue * 360f;
        s.sweepAngle = sweepAngle;
        currentStartAngle += s.sweepAngle;
        s.color = PieSlice.COLORS[i % 6];
      }
    }
    invalidate();
  }

  /**
   * Stored without invalidate, so the new text shows on the next redraw; the other centre-text
   * setters behave the same way.
   */
  public void setCenterText1(String centerText1) {
    this.centerText1 = centerText1;
  }

  public void setCenterText1FontSize(int centerText1FontSize) {
    this.centerText1FontSize = centerText1FontSize;
  }

  public void setCenterText1Color(int centerText1Color) {
    this.centerText1Color = centerText1Color;
  }

  public void setCenterText2(String centerText2) {
    this.centerText2 = centerText2;
  }

  public void setCenterText2FontSize(int centerText2FontSize) {
    this.centerText2FontSize = centerText2FontSize;
  }

  public void setCenterText2Color(int centerText2Color) {
    this.centerText2Color = centerText2Color;
  }
}
