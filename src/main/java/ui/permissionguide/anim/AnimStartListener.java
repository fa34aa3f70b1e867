/*
 * Sets the ripple view's showRipple flag when the listened animator starts; PlayAnimRunnable
 * attaches it to the highlight fade, so ripple drawing begins with each new pass.
 */
package ui.permissionguide.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

public final class AnimStartListener extends AnimatorListenerAdapter {

    public final PermissionGuideTapAndEnableAnimView view;

    public AnimStartListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    public final void onAnimationStart(Animator animator) {
        view.rippleView.showRipple = true;
    }
}
