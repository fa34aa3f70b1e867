/*
 * Routes each ValueAnimator frame to one of three handlers chosen by a mode number fixed at
 * construction. It passes along two stored objects whose types depend on that mode. Mode 0
 * forwards to Z0.a. Mode 1 redraws a PatternLockView. Any other mode hands the frame to
 * AttachmentManager.onExpandAnimationUpdate.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.media.I7;
import com.inmobi.media.Z0;
import com.welvelix.common.ui.patternlockview.PatternLockView;

import xyz.fenvaria.messenger.fragment.message.attach.AttachmentManager;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    // Selects which target handles the animation frame.
    public final int mode;
    /**
     * Its runtime type must match the mode: I7 for 0, PatternLockView for 1, and
     * ViewGroup.LayoutParams otherwise. A mismatch throws ClassCastException on the first frame.
     */
    public final Object first;
    public final Object second;

    public AnimatorUpdateDispatcher(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                Z0.a((I7) first, (View) second, valueAnimator);
                return;
            case 1:
                PatternLockView patternLockView = (PatternLockView) first;
                PatternLockView.DotState dotState = (PatternLockView.DotState) second;
                int dotCount = PatternLockView.dotCount;
                patternLockView.getClass();
                ((Float) valueAnimator.getAnimatedValue()).floatValue();
                dotState.getClass();
                // Requests a redraw so the view repaints for this frame.
                patternLockView.invalidate();
                return;
            default:
                AttachmentManager.onExpandAnimationUpdate((ViewGroup.LayoutParams) first, (AttachmentManager) second, valueAnimator);
                return;
        }
    }
}
