/*
 * Turns on the ripple description view's ripple flag when its animator starts;
 * StartAnimationRunnable attaches it to the 250 ms highlight step, the first in its sequence.
 */
package permissionguide2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final RuntimePermissionGuideView guideView;

    public AnimationStartListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.guideView.rippleDescView.showRipple = true;
    }
}
