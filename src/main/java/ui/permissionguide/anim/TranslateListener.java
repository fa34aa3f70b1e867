/*
 * Moves the guide view's hand image diagonally from its resting place to (-60, -40) dp, scaling
 * each frame's animated fraction by offsets computed once from the view's density.
 */
package ui.permissionguide.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

public final class TranslateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PermissionGuideTapAndEnableAnimView view;

    public final float translateX;
    public final float translateY;

    public TranslateListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
        // At density 2 the end point is (-120, -80) px, and at fraction 0.5 the hand sits at (-60,
        // -40) px.
        float density = view.density;
        this.translateX = -60.0f * density;
        this.translateY = density * -40.0f;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        PermissionGuideTapAndEnableAnimView view = this.view;
        view.handImage.setTranslationX(translateX * animatedFraction);
        view.handImage.setTranslationY(animatedFraction * translateY);
    }
}
