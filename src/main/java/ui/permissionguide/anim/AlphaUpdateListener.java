/*
 * Fades the guide view's hand image in step with an animator: each frame's Float animated value
 * becomes the image alpha, so a 0-to-1 animator takes it from transparent to opaque.
 */
package ui.permissionguide.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PermissionGuideTapAndEnableAnimView view;

    public AlphaUpdateListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float f = (Float) valueAnimator.getAnimatedValue();
        view.handImage.setAlpha(f);
    }
}
