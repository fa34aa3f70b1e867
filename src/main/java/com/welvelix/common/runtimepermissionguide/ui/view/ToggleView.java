/*
 * A custom View that draws a switch: a pill-shaped track built from two end circles and a
 * rectangle, a round shadowed thumb that slides along it, and, when on, a growing, fading halo.
 * The on colours come from styled attributes read once in the constructor. Callers set on and call
 * setProgress, which moves the thumb and drives the halo and schedules a redraw; onDraw derives
 * all geometry from the view size and density.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import permissionguide.ResourceIds;

public class ToggleView extends View {
    public final Paint thumbPaint = new Paint();
    public Paint trackPaint;
    public Paint highlightPaint;
    public boolean on;
    public float progress;
    public float density;
    public int onColor;
    public int onTrackColor;
    public int highlightColor;
    @SuppressWarnings("unused")
    public boolean noHighlight;

    @SuppressWarnings("ConstantConditions")
    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 1 holds the thumb's on colour and index 0 the track's on colour, so the order of
        // ResourceIds.toggleViewAttrs must match; the literal defaults apply when an attribute is
        // absent, and recycle runs in finally even if getColor throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.toggleViewAttrs, 0, 0);
        try {
            onColor = a.getColor(1, 0xff87D065);
            onTrackColor = a.getColor(0, 0xff5BA547);
        } finally {
            a.recycle();
        }

        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(0xffB0B0B0);
        thumbPaint.setShadowLayer(5.0f, 3.0f, 3.0f, 0x80000000);
        // Shadow layers on non-text drawing need a software layer on hardware-accelerated
        // canvases, so the whole view is rendered in software.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, thumbPaint);

        trackPaint = new Paint();
        trackPaint.setColor(0xff868686);
        highlightPaint = new Paint();
        highlightPaint.setColor(0x7787D065);
        // Only this colour's alpha (0xff) and RGB feed the halo: onDraw rewrites highlightPaint's
        // colour from it before each halo draw, replacing the colour set just above.
        highlightColor = 0xffB0B0B0;

        final DisplayMetrics displayMetrics =  getResources().getDisplayMetrics();
        density = displayMetrics.density;
    }

    @Override
    public final void onDraw(final Canvas c) {
        final float h = getHeight();
        final float w = getWidth();
        final Paint thumbPaint = this.thumbPaint;
        // The on colours are written into the shared paints themselves, not into copies.
        if (this.on) {
            trackPaint.setColor(onTrackColor);
            thumbPaint.setColor(onColor);
        }
        final float density = this.density;
        // Track caps have a 5 dp radius and the thumb size/1.2; at density 2 on a 100x40 view,
        // radiusS=10, size=20, sizeY=10, offset=30, the thumb radius is about 16.7 px and its x is
        // 30+progress*40, so progress 0 and 1 sit on the two cap centres.
        final float radiusS = 5f * density;
        final float size = 2f * radiusS;
        final float sizeY = (h - size) / 2f;
        final float offset = (w - 4f * radiusS) / 2f;
        final float offsetY = h / 2f;
        final Paint trackPaint = this.trackPaint;
        c.drawCircle(offset, offsetY, radiusS, trackPaint);
        c.drawCircle(w - offset, offsetY, radiusS, trackPaint);
        c.drawRect(offset, sizeY, w - offset, h - sizeY, trackPaint);
        c.drawCircle(offset + progress * (w-2f*offset), h / 2f, size / 1.2f, thumbPaint);

        // noHighlight suppresses the halo even when the switch is on.
        if (on && !noHighlight) {
            // The halo fades as it grows: with size 20 and progress 0.5 the radius is 20 and the
            // alpha is round(0.5*255)=128.
            final int alpha = Math.round((1-progress) * (highlightColor >>> 24));
            highlightPaint.setColor((highlightColor & 0xffffff) | (alpha << 24));
            c.drawCircle(w / 2f, h / 2f, 2f*size * progress, highlightPaint);
        }
    }

    public void setProgress(final float v) {
        progress = v;
        postInvalidate();
    }
}
