/*
 * Builds, but does not start, a pulsing scale animation for a TextView; the caller must call start
 * and later cancel it.
 */
package app.background;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.TextView;

public final class AnimationHelper {

    /**
     * Pulses the view from 1 to the given scales and back over 1000 ms. It repeats forever,
     * reversing each cycle, until the caller cancels it.
     */
    public static ObjectAnimator createScaleAnimator(TextView view, float scale1, float scale2) {
        // Keyframes 1, scale, 1 make each cycle end at normal size; for example scale1 1.2 widens
        // the view to 120% at 500 ms and back to 100% by 1000 ms.
        PropertyValuesHolder pvh0 = PropertyValuesHolder.ofFloat("scaleX", 1.0F, scale1, 1.0F);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleY", 1.0F, scale2, 1.0F);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvh0, pvh1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

}
