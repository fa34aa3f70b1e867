/*
 * Passes each animated Integer value to the ripple description view as its highlight alpha;
 * StartAnimationRunnable drives it from 0 to 255 over 250 ms, so a float animator would fail the
 * cast.
 */
package permissionguide2;

import android.animation.ValueAnimator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class HlAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RuntimePermissionGuideView guideView;

    public HlAlphaUpdateListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.guideView.rippleDescView.setHlAlpha(((Integer) animation.getAnimatedValue()).intValue());
    }
}
