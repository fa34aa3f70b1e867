/*
 * Draws a white diagonal light streak that sweeps across a button again and again. A
 * LegacyFlashButton object holds the paint, path, position and flags. Each onDraw draws one frame,
 * moves the streak right by step pixels and asks for another frame with postInvalidate. After the
 * streak leaves the right edge, or on a restart, the code sets animating, posts the runnable after
 * 2000 ms and stops drawing frames. Frames also stop while the view or the effect is disabled;
 * setFlashEnabled invalidates the view so drawing can resume.
 */
package com.velvotra.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

import app.ads3.LegacyFlashButton;

import xyz.fenvaria.messenger.R;

@Deprecated(since = "Use FlashButton in lib UI instead")
public class AdsFlashButton extends AppCompatButton {
    public final LegacyFlashButton flashState = new LegacyFlashButton();

    public AdsFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        flashState.view = this;

        flashState.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        flashState.paint.setStyle(Paint.Style.STROKE);
        flashState.paint.setColor(0xFFFFFFFF);
        // A stroke 100 px wide turns the single line into a broad band.
        flashState.paint.setStrokeWidth(100);

        flashState.path = new Path();

        // The streak moves 8 dp per frame, for example 24 px at density 3. The step is forced to
        // at least 1 so the offset always moves forward.
        flashState.step = (int) (context.getResources().getDisplayMetrics().density * 8);
        if (flashState.step == 0) {
            flashState.step = 1;
        }

        flashState.enabled = context.getResources().getBoolean(R.bool.ads_flash_enabled_default_value);
    }

    @Override
    public final void onDetachedFromWindow() {
        LegacyFlashButton buttonState = flashState;
        // Removes the pending delayed runnable so it cannot run after the view has left the
        // window.
        if (buttonState.view != null) {
            buttonState.view.removeCallbacks(buttonState.runnable);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LegacyFlashButton state = flashState;

        // Returning here posts no next frame, so the sweep stops until something invalidates the
        // view again.
        if (!state.view.isEnabled() || !state.enabled) {
            return;
        }

        // While animating is set, the view is waiting for the delayed runnable, so nothing is
        // drawn.
        if (state.animating) {
            return;
        }

        int width = state.view.getWidth();
        int height = state.view.getHeight();

        if (state.restart) {
            state.restart = false;
            // Starting at -height puts the whole 45-degree line to the left of the view.
            state.offset = -height;
            state.animating = true;
            state.view.postDelayed(state.runnable, 2000);
            return;
        }

        state.path.reset();
        // The line runs from the bottom-left to the top-right at 45 degrees and extends 50 px past
        // each edge, so the thick stroke covers the corners.
        state.path.moveTo(state.offset - 50, height + 50);
        state.path.lineTo(state.offset + height + 50, -50);
        state.path.close();

        double fullLength = (width + 2 * height) * 0.3;

        double alphaPercentage = 1;

        double x1 = state.offset;

        if (x1 < fullLength - height) {
            // With width 300 and height 100, fullLength is 150. Alpha rises from 0.1 at offset
            // -100 to 0.3 at offset 50. It then falls back to 0.1 at offset 400, which is width
            // plus height.
            alphaPercentage *= 0.1 + (0.3 - 0.1) * (x1 + height) / fullLength;
        } else {
            alphaPercentage *= 0.3 - (0.3 - 0.1) * (x1 - (fullLength - height)) / (width - (fullLength - height) + height);
        }

        state.paint.setAlpha((int) (alphaPercentage * 255));

        canvas.drawPath(state.path, state.paint);

        state.offset += state.step;

        // Past width+height+50 the line has fully left the right edge. The position resets and the
        // next sweep waits 2 seconds.
        if (state.offset >= width + height + 50) {
            state.offset = -height;
            state.animating = true;
            state.view.postDelayed(state.runnable, 2000);
        } else {
            state.view.postInvalidate();
        }
    }

    public void setFlashColor(@ColorInt int color) {
        flashState.paint.setColor(color);
    }

    public int getFlashColor() {
        return flashState.paint.getColor();
    }

    public void setFlashEnabled(boolean enabled) {
        flashState.enabled = enabled;

        if (flashState.view != null) {
            flashState.view.invalidate();
        }
    }
}
