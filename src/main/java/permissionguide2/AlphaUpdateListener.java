/*
 * Applies each animated Float value as the alpha of the guide view's hand image;
 * StartAnimationRunnable uses it to fade the hand in from 0 to 1 over 400 ms.
 */
package permissionguide2;

import android.animation.ValueAnimator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RuntimePermissionGuideView guideView;

    public AlphaUpdateListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.guideView.handImage.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
    }
}
