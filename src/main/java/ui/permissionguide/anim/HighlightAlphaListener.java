/*
 * Passes each frame's Integer animated value to the ripple view as its highlight alpha;
 * PlayAnimRunnable drives it with a 0-to-255 animator, so the value climbs across that range over
 * 250 ms.
 */
package ui.permissionguide.anim;

import android.animation.ValueAnimator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

public final class HighlightAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final PermissionGuideTapAndEnableAnimView view;

    public HighlightAlphaListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        view.rippleView.setHlAlpha(value);
    }
}
