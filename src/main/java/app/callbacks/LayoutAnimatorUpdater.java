/*
 * Feeds each animation frame, together with a stored LayoutParams object and a target, to one of
 * three static handlers chosen by mode. These are Z0.b for 0,
 * AttachmentInitializer.onMarginAnimationUpdate for 1, and
 * AttachmentManager.onCollapseAnimationUpdate for any mode above 1.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.media.I7;
import com.inmobi.media.Z0;

import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentManager;

public final class LayoutAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    // Selects which target handles the animation frame.
    public final int mode;
    /**
     * Its runtime type must suit the mode: an I7 for mode 0, MarginLayoutParams for mode 1, and
     * any LayoutParams otherwise. The target must match too, being a View, AttachmentInitializer
     * or AttachmentManager in the same order.
     */
    public final ViewGroup.LayoutParams params;
    public final Object target;

    public LayoutAnimatorUpdater(ViewGroup.LayoutParams params, Object target, int mode) {
        this.mode = mode;
        this.params = params;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        Object target = this.target;
        ViewGroup.LayoutParams layoutParams = this.params;
        switch (mode) {
            case 0:
                Z0.b((I7) layoutParams, (View) target, valueAnimator);
                return;
            case 1:
                AttachmentInitializer.onMarginAnimationUpdate((ViewGroup.MarginLayoutParams) layoutParams, (AttachmentInitializer) target, valueAnimator);
                return;
            default:
                AttachmentManager.onCollapseAnimationUpdate(layoutParams, (AttachmentManager) target, valueAnimator);
                return;
        }
    }
}
