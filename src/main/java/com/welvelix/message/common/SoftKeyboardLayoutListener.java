/*
 * Infers soft keyboard show and hide events from a view's layout changes. On each change it reads
 * the real display height and the current orientation. If the orientation differs from the
 * helper's stored value, it only records the new value and returns, so the resize caused by
 * rotation is not reported as a keyboard event. Otherwise, a bottom edge that moves up or down by
 * more than a third of the screen height is reported to the listener as a show or a hide.
 */
package com.welvelix.message.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

public final class SoftKeyboardLayoutListener implements View.OnLayoutChangeListener {
    public final SoftKeyboardHelper keyboardHelper;
    public final SoftKeyboardHelper.SoftKeyboardListener listener;

    public SoftKeyboardLayoutListener(SoftKeyboardHelper keyboardHelper,
                                      SoftKeyboardHelper.SoftKeyboardListener listener) {
        this.keyboardHelper = keyboardHelper;
        this.listener = listener;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight;
        if (windowManager == null) {
            // With -1, the integer division below gives a threshold of 0, so any nonzero bottom
            // shift is reported.
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }

        boolean isPortrait = Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int orientation = isPortrait ? SoftKeyboardHelper.ORIENTATION_PORTRAIT : SoftKeyboardHelper.ORIENTATION_LANDSCAPE;
        if (keyboardHelper.orientation != orientation) {
            keyboardHelper.orientation = orientation;
            return;
        }

        // For example, a 2400 px display gives a threshold of 800; a bottom that moves from 2400
        // to 1500 (a shift of 900) reports a show.
        int keyboardHeight = screenHeight / 3;
        // A bottom of 0 on either side, as on a view's first layout, skips detection entirely.
        if (oldBottom != 0 && bottom != 0) {
            if (oldBottom - bottom > keyboardHeight) {
                listener.onSoftKeyboardShow(0);
                return;
            }
            if (bottom - oldBottom > keyboardHeight) {
                listener.onSoftKeyboardHide(0);
            }
        }
    }
}
