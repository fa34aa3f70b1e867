/*
 * A LinearLayout that, before drawing its children, can paint a growing, fading filled circle and
 * a rectangular outline over its bounds. Callers switch the effects with showRipple and
 * showHighlight and animate them through setFraction and setHlAlpha, each of which stores the
 * value and schedules a redraw that dispatchDraw reads. Both effects use the theme primary colour
 * resolved once in the constructor.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import theme.ThemeUtils;

public class RippleView extends LinearLayout {
    public final Paint strokePaint = new Paint();
    public final Paint ripplePaint = new Paint();
    public final int primaryColor;
    public boolean showRipple;
    /**
     * Ripple progress: at 0 the circle has zero radius and the full primary alpha, at 1 it has
     * full radius and alpha 0; the value is not clamped.
     */
    public float fraction;
    public boolean showHighlight;
    /**
     * Outline alpha, shifted into bits 24 to 31 of the colour, so values are expected in 0..255.
     */
    public int hlAlpha;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        strokePaint.setStyle(Paint.Style.STROKE);
        final float STROKE_WIDTH = 20f;
        // Raw pixels, not scaled by display density.
        strokePaint.setStrokeWidth(STROKE_WIDTH);
        final Resources res = getResources();
        // The resource id returned here is resolved to an ARGB int once; primaryColor is final, so
        // later theme changes do not reach this view.
        primaryColor = res.getColor(ThemeUtils.getColorResIdFromAttr(xyz.fenvaria.messenger.R.attr.colorPrimary, xyz.fenvaria.messenger.R.color.th_primary, context));
        final int initialColor = primaryColor;
        strokePaint.setColor(initialColor);
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        if (showRipple) {
            // Centre sits two thirds across and halfway down; for a 300x90 view cx=200, cy=45, so
            // the full radius is 200.
            final float cx = 2f * getWidth() / 3f;
            final float cy = getHeight() / 2f;
            final float radius = Math.max(cx, cy);
            final float a = 1 - fraction;
            // Unsigned shift keeps the primary alpha in 0..255; an opaque primary at fraction 0.4
            // gives round(0.6*255)=153.
            final int alpha = Math.round(a * (primaryColor >>> 24));
            // The paint colour is saved and restored so the paint is left as found after this
            // draw.
            final int backupColor = ripplePaint.getColor();
            final int ripple = (alpha << 24) | (primaryColor & 0xffffff);
            ripplePaint.setColor(ripple);
            canvas.drawCircle(cx, cy, radius * fraction, ripplePaint);
            ripplePaint.setColor(backupColor);
        }

        if (showHighlight) {
            final int backupColor = strokePaint.getColor();
            // Keeps the stroke's RGB and replaces only its alpha with hlAlpha.
            final int ripple = (hlAlpha << 24) | (backupColor & 0xffffff);
            strokePaint.setColor(ripple);
            canvas.drawRect(0, 0, getWidth(), getHeight(), strokePaint);
            strokePaint.setColor(backupColor);
        }
        // Children are drawn last, so they appear on top of the ripple and outline.
        super.dispatchDraw(canvas);
    }

    public void setFraction(final float v) {
        fraction = v;
        // postInvalidate lets these setters be driven from threads other than the UI thread.
        postInvalidate();
    }

    public void setHlAlpha(final int v) {
        hlAlpha = v;
        postInvalidate();
    }
}
